package com.rendazo.onbelabs.melody.ecommerce;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows one subdistrict per row (R.id.nama: "subdistrict_name", R.id.idas: "subdistrict_id").
 */
public class PaketAdaptor5 extends PaketAdaptor {

	public PaketAdaptor5(Activity activity, ArrayList<HashMap<String, String>> d) {
		super(activity, d, "subdistrict_name", "subdistrict_id");
	}
}
