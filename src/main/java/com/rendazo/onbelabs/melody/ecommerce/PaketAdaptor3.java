package com.rendazo.onbelabs.melody.ecommerce;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class PaketAdaptor3 extends BaseAdapter {
	private ArrayList<HashMap<String, String>> data;

	public PaketAdaptor3(Activity activity, ArrayList<HashMap<String, String>> d) {
		data = d;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
