package com.rendazo.onbelabs.melody.ecommerce;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows one shipping package per row (R.id.nama: "value", the bare price that ActivityCheckout
 * reads as a number; R.id.idas: "service").
 */
public class PaketAdaptor3 extends PaketAdaptor {

	public PaketAdaptor3(Activity activity, ArrayList<HashMap<String, String>> d) {
		super(activity, d, "value", "service");
	}
}
