package com.rendazo.onbelabs.melody.ecommerce;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter that shows one subdistrict per row (R.id.nama: "subdistrict_name", R.id.idas: "subdistrict_id"), using layout
 * menu_list_item.
 */
public class PaketAdaptor5 extends BaseAdapter {
	private ArrayList<HashMap<String, String>> data;
	private static LayoutInflater inflater = null;
	private Activity activity;

	public PaketAdaptor5(Activity activity, ArrayList<HashMap<String, String>> d) {
		this.activity = activity;
		data = d;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int location) {
		return location;
	}

	@Override
	public long getItemId(int location) {
		return location;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.menu_list_item, null);

		TextView nama = (TextView) vi.findViewById(R.id.nama);
		TextView id = (TextView) vi.findViewById(R.id.idas);

		HashMap<String, String> item = data.get(position);
		nama.setText(item.get("subdistrict_name"));
		id.setText(item.get("subdistrict_id"));

		return vi;
	}
}
