package com.rendazo.onbelabs.melody.ecommerce;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import server.ShopServer;

/** Shared steps of the tests: the stand-in server, waiting on background work, the cart. */
final class TestSupport {

	private TestSupport() {
	}

	static void startServer() throws Exception {
		try {
			ShopServer.start(new File("stubs/shop-data.txt"));
		} catch (BindException e) {
			// already serving, started from another test sandbox's class loader
		}
	}

	/** Runs the main looper until the condition holds (AsyncTasks and worker threads post there). */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Puts one line in the cart with plain SQL, as the part of the shop that fills it would. */
	static void addToCart(String name, int quantity, long price, int grams) {
		DBHelper db = new DBHelper(org.robolectric.RuntimeEnvironment.getApplication());
		db.getWritableDatabase().execSQL(
				"INSERT INTO tbl_order (Menu_name, Quantity, Sub_total_price, Weight) VALUES (?, ?, ?, ?)",
				new Object[] { name, quantity, price, grams });
		db.close();
	}

	/** Taps the row of the screen's list that shows the text (in R.id.nama or R.id.idas, or the row itself). */
	static void tap(Activity screen, String text) throws InterruptedException {
		ListView lv = (ListView) screen.findViewById(R.id.list);
		waitFor(() -> lv.getAdapter() != null);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			View nama = row.findViewById(R.id.nama);
			View idas = row.findViewById(R.id.idas);
			if (text.equals(((TextView) (nama != null ? nama : row)).getText().toString())
					|| idas != null && text.equals(((TextView) idas).getText().toString())) {
				lv.performItemClick(row, i, i);
				return;
			}
		}
		fail("no row " + text);
	}

	/** Builds and shows the activity that the given one started last. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent in = shadowOf(from).getNextStartedActivity();
		assertTrue("started " + in, in != null && expected.getName().equals(in.getComponent().getClassName()));
		return Robolectric.buildActivity(expected, in).setup().get();
	}
}
