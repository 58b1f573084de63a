/*
 * Shows order records in a ListView, one map per row. Each row view is inflated from the dsa
 * layout only when no recycled view is offered. getView then copies twelve map values into that
 * row's text views under fixed keys. The adapter holds the caller's list itself, so later changes
 * to it appear after the list view redraws.
 */
package com.rendazo.onbelabs.melody.ecommerce;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class PaketAdaptor23  extends BaseAdapter {
	Context context;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * The inflater is static, so every new adapter replaces the one shared by all instances.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader;
	private Activity activity;

	public PaketAdaptor23(Activity fragmentActivity, ArrayList<HashMap<String, String>> d) {
		this.activity = fragmentActivity;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int location) {
		// getItem and getItemId both return the position, not the row map; callers read the map
		// from the list they passed in.
		return location;
	}

	@Override
	public long getItemId(int location) {
		return location;
	}

	/**
	 * Clears the caller's own list, since data is that same list object.
	 */
	public void remove()
	{
		data.clear();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled view already has the dsa layout, so rows are not rebuilt while scrolling.
		if (convertView == null)
			vi = inflater.inflate(R.layout.dsa, null);


		TextView id = (TextView) vi.findViewById(R.id.idas);
		TextView nama = (TextView) vi.findViewById(R.id.nama);
		TextView alamat = (TextView) vi.findViewById(R.id.alamat);
		TextView kota = (TextView) vi.findViewById(R.id.kota);
		TextView provinsi = (TextView) vi.findViewById(R.id.provinsi);
		TextView tgl = (TextView) vi.findViewById(R.id.tanggal2);
		TextView phone = (TextView) vi.findViewById(R.id.phone);
		TextView order = (TextView) vi.findViewById(R.id.order);
		TextView comment = (TextView) vi.findViewById(R.id.comment);
		TextView email = (TextView) vi.findViewById(R.id.email);
		TextView resi = (TextView) vi.findViewById(R.id.resi);
		TextView status = (TextView) vi.findViewById(R.id.status);


		// position must be below getCount, which is data.size().
		HashMap<String, String> row = data.get(position);

		id.setText("ID Pemesanan: " + row.get("ID"));
		// A missing key gives null, and "" + null shows the text "null"; for example, a row
		// without "Name" displays null.
		nama.setText("" + row.get("Name"));
		alamat.setText("" + row.get("Alamat"));
		kota.setText("" + row.get("Kota"));
		provinsi.setText("" + row.get("Provinsi"));
		tgl.setText("Date: " + row.get("Date_n_Time"));
		phone.setText("" + row.get("Phone_number"));
		order.setText("" + row.get("Order_list"));
		comment.setText(""+row.get("Comment"));
		email.setText(""+row.get("Email"));
		resi.setText(""+row.get("Number_of_people"));
		status.setText("" + row.get("Status"));

		return vi;
	}
}
