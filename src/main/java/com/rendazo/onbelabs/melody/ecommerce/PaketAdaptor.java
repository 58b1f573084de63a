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
 * Adapter that shows one map per row, its nameKey value in R.id.nama and its idKey value in
 * R.id.idas, using layout menu_list_item. Made with no keys, it shows provinces ("province",
 * "province_id").
 */
public class PaketAdaptor extends BaseAdapter {
	private ArrayList<HashMap<String, String>> data;
	private static LayoutInflater inflater = null;
	private Activity activity;
	private String nameKey, idKey;

	public PaketAdaptor(Activity activity, ArrayList<HashMap<String, String>> d) {
		this(activity, d, "province", "province_id");
	}

	public PaketAdaptor(Activity activity, ArrayList<HashMap<String, String>> d, String nameKey, String idKey) {
		this.activity = activity;
		this.nameKey = nameKey;
		this.idKey = idKey;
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
		nama.setText(item.get(nameKey));
		id.setText(item.get(idKey));

		return vi;
	}
}
