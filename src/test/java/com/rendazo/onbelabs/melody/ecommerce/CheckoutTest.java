package com.rendazo.onbelabs.melody.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

	private static final String DEVICE = "355000000000701";

	@Before
	public void serverCartAndDevice() throws Exception {
		TestSupport.startServer();
		TestSupport.addToCart("Kaos Melody", 2, 150000, 600);
		TestSupport.addToCart("Topi Melody", 1, 50000, 1200);
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId(DEVICE);
	}

	private static ActivityCheckout checkout(String... extras) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityCheckout.class);
		for (int i = 0; i < extras.length; i++) {
			in.putExtra(String.valueOf((char) ('a' + i)), extras[i]);
		}
		return Robolectric.buildActivity(ActivityCheckout.class, in).setup().get();
	}

	private static void fill(ActivityCheckout screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static JSONArray ordersOfDevice() throws Exception {
		return new JSONParser().getJSONFromUrl(Constant.Konfirmasi + "?id=" + DEVICE).getJSONArray("info");
	}

	@Test
	public void sendsTheOrderAndEmptiesTheCart() throws Exception {
		ActivityCheckout screen = checkout("18000", "REG", "TIKI", "1.8");
		String order = ((EditText) screen.findViewById(R.id.edtOrderList)).getText().toString();
		assertEquals("Kaos Melody x 2 = Rp 150000;\nTopi Melody x 1 = Rp 50000;\n"
				+ "Ongkir TIKI REG 1.8 KG = Rp 18000;\nTotal = Rp 218000;", order);

		fill(screen, R.id.edtName, "Rina Wati");
		fill(screen, R.id.edtAlamat, "Jl. Kenanga 5");
		fill(screen, R.id.edtKota, "Jakarta Selatan");
		fill(screen, R.id.edtPhone, "081298765432");
		screen.findViewById(R.id.btnSend).performClick();
		TestSupport.waitFor(screen::isFinishing);

		assertEquals(screen.getString(R.string.success_order), ShadowToast.getTextOfLatestToast());
		DBHelper db = new DBHelper(screen);
		db.openDataBase();
		assertEquals(0, db.getAllData().size());
		JSONArray orders = ordersOfDevice();
		JSONObject stored = orders.getJSONObject(orders.length() - 1);
		assertEquals("Rina Wati", stored.getString("Name"));
		assertEquals("Jakarta Selatan", stored.getString("Kota"));
		assertEquals(order, stored.getString("Order_list"));
		assertEquals("0", stored.getString("Status"));
	}

	@Test
	public void gojekHasNoCourierLabelAndFreeShipping() throws Exception {
		ActivityCheckout screen = checkout("0", "gojek");
		assertTrue(((EditText) screen.findViewById(R.id.edtOrderList)).getText().toString()
				.endsWith("Ongkir gojek = Rp 0;\nTotal = Rp 200000;"));
	}

	@Test
	public void blankRequiredFieldSendsNothing() throws Exception {
		int before = ordersOfDevice().length();
		ActivityCheckout screen = checkout("18000", "REG", "TIKI", "1.8");
		fill(screen, R.id.edtName, "Rina Wati");
		fill(screen, R.id.edtPhone, "081298765432");
		screen.findViewById(R.id.btnSend).performClick();
		assertEquals("Field can't be blank.", ((EditText) screen.findViewById(R.id.edtAlamat)).getError());
		Thread.sleep(200);
		assertFalse(screen.isFinishing());
		assertEquals(before, ordersOfDevice().length());
	}
}
