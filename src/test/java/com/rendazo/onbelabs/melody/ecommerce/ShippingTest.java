package com.rendazo.onbelabs.melody.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShippingTest {

	@Before
	public void serverAndCart() throws Exception {
		TestSupport.startServer();
		TestSupport.addToCart("Kaos Melody", 2, 150000, 600);
		TestSupport.addToCart("Topi Melody", 1, 50000, 1200);
	}

	/** "service price" of each row once the packages are listed. */
	private static List<String> packages(Activity screen) throws InterruptedException {
		ListView lv = (ListView) screen.findViewById(R.id.list);
		TestSupport.waitFor(() -> lv.getAdapter() != null);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			android.view.View row = lv.getAdapter().getView(i, null, lv);
			rows.add(((TextView) row.findViewById(R.id.idas)).getText() + " " + ((TextView) row.findViewById(R.id.nama)).getText());
		}
		return rows;
	}

	@Test
	public void checksTheCostOfTheCartsWeight() throws Exception {
		Activity screen = Robolectric.buildActivity(Provincetoo2.class).setup().get();
		TestSupport.tap(screen, "DKI Jakarta");
		screen = TestSupport.next(screen, Citytoo2.class);
		TestSupport.tap(screen, "Jakarta Pusat");
		screen = TestSupport.next(screen, Kectoo2.class);
		TestSupport.tap(screen, "Tanah Abang");
		screen = TestSupport.next(screen, kuriro2.class);
		TestSupport.tap(screen, "JNE");
		screen = TestSupport.next(screen, HasilOngkiro2.class);

		// 600 g + 1200 g = 1.8 kg, charged as 2 kg
		assertEquals(List.of("OKE 16000", "REG 20000", "YES 36000"), packages(screen));
		assertEquals("Berat Ongkir: 1.8 KG", ((TextView) screen.findViewById(R.id.textView2)).getText().toString());
	}

	@Test
	public void tapOnAPackageStartsCheckout() throws Exception {
		Activity screen = Robolectric.buildActivity(Provincetoo.class).setup().get();
		TestSupport.tap(screen, "DKI Jakarta");
		screen = TestSupport.next(screen, Citytoo.class);
		TestSupport.tap(screen, "Jakarta Selatan");
		screen = TestSupport.next(screen, Kectoo.class);
		TestSupport.tap(screen, "Kebayoran Baru");
		screen = TestSupport.next(screen, kuriro.class);
		TestSupport.tap(screen, "TIKI");
		screen = TestSupport.next(screen, HasilOngkirto.class);
		assertEquals(List.of("ECO 14000", "REG 18000", "ONS 32000"), packages(screen));

		TestSupport.tap(screen, "18000");
		Intent in = shadowOf(screen).getNextStartedActivity();
		assertEquals(ActivityCheckout.class.getName(), in.getComponent().getClassName());
		assertEquals("18000", in.getStringExtra("a"));
		assertEquals("REG", in.getStringExtra("b"));
		assertEquals("TIKI", in.getStringExtra("c"));
		assertEquals("1.8", in.getStringExtra("d"));
	}

	@Test
	public void wahanaSendsTheDestinationEncoded() throws Exception {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), HasilOngkirowahana.class).putExtra("a", "Tanah Abang")
				.putExtra("e", "wahana");
		Activity screen = Robolectric.buildActivity(HasilOngkirowahana.class, in).setup().get();
		assertEquals(List.of("DES 13000"), packages(screen));
	}

	@Test
	public void listsTheChosenCouriersPackages() throws Exception {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), HasilOngkirto2.class).putExtra("a", "Gambir").putExtra("e", "tiki");
		Activity screen = Robolectric.buildActivity(HasilOngkirto2.class, in).setup().get();
		assertEquals(List.of("ECO 14000", "REG 18000", "ONS 32000"), packages(screen));
	}

	@Test
	public void gojekGoesStraightToCheckout() throws Exception {
		Activity screen = Robolectric.buildActivity(kuriro.class).setup().get();
		TestSupport.tap(screen, "GOJEK");
		Intent in = shadowOf(screen).getNextStartedActivity();
		assertEquals(ActivityCheckout.class.getName(), in.getComponent().getClassName());
		assertEquals("0", in.getStringExtra("a"));
		assertEquals("gojek", in.getStringExtra("b"));
	}

	@Test
	public void tapWithoutConnectionShowsAlert() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity screen = Robolectric.buildActivity(Provincetoo2.class).setup().get();
		TestSupport.tap(screen, "Jawa Barat");
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
		assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
