package com.rendazo.onbelabs.melody.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Payment confirmation and E-Nota, for the orders the stand-in holds for this device. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	@Before
	public void serverAndDevice() throws Exception {
		TestSupport.startServer();
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("355000000000001");
	}

	private static void fill(konfirmasi form, String jumlah, String an, String dari, String ke) {
		((EditText) form.findViewById(R.id.jumlah)).setText(jumlah);
		((EditText) form.findViewById(R.id.an)).setText(an);
		((EditText) form.findViewById(R.id.dari)).setText(dari);
		((EditText) form.findViewById(R.id.ke)).setText(ke);
	}

	/** What the stand-in prints while the form is sent and the screen has had the time to close. */
	private static String send(konfirmasi form) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			form.findViewById(R.id.btnRegister).performClick();
			long end = System.currentTimeMillis() + 500;
			TestSupport.waitFor(() -> form.isFinishing() || System.currentTimeMillis() > end);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void confirmsThePaymentOfAnUnpaidOrder() throws Exception {
		konfac list = Robolectric.buildActivity(konfac.class).setup().get();
		TestSupport.tap(list, "ID Pemesanan: 1");
		okekonf detail = TestSupport.next(list, okekonf.class);
		Button button = (Button) detail.findViewById(R.id.Checkout);
		assertEquals("Silahkan Lakukan Pembayaran", button.getText().toString());
		assertEquals("Nama: Budi Santoso", ((TextView) detail.findViewById(R.id.oname)).getText().toString());

		button.performClick();
		konfirmasi form = TestSupport.next(detail, konfirmasi.class);
		assertEquals("1", ((EditText) form.findViewById(R.id.idorder)).getText().toString());
		fill(form, "160000", "Budi Santoso", "BCA", "Mandiri");
		String printed = send(form);

		assertTrue(form.isFinishing());
		assertEquals("Konfirmasi Berhasil, Kami Akan Segera Memproses Order Anda", ShadowToast.getTextOfLatestToast());
		assertTrue(printed, printed.contains("payment confirmation for order 1: 160000 from Budi Santoso (BCA to Mandiri)"));
	}

	@Test
	public void showsThePaidOrderWithItsResi() throws Exception {
		notaac list = Robolectric.buildActivity(notaac.class).setup().get();
		TestSupport.tap(list, "ID Pemesanan: 2");
		okenota nota = TestSupport.next(list, okenota.class);
		assertEquals("Resi: JNE0123456789", ((Button) nota.findViewById(R.id.Checkout)).getText().toString());
		assertEquals("Topi Melody x 1 = Rp 50000\nOngkir TIKI REG 1.0 KG = Rp 9000\nTotal = Rp 59000",
				((TextView) nota.findViewById(R.id.listOrder)).getText().toString());
	}

	private static konfirmasi form() {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), konfirmasi.class).putExtra("a", "ID Pemesanan: 1");
		return Robolectric.buildActivity(konfirmasi.class, in).setup().get();
	}

	@Test
	public void confirmationThatCannotBeSentKeepsTheForm() throws Exception {
		String ukonf = Constant.ukonf;
		Constant.ukonf = "http://offline.example/api/ukonf.php";
		try {
			konfirmasi form = form();
			fill(form, "160000", "Budi Santoso", "BCA", "Mandiri");
			form.findViewById(R.id.btnRegister).performClick();
			TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
			assertFalse(form.isFinishing());
			assertEquals("Konfirmasi gagal dikirim, coba lagi.", ShadowToast.getTextOfLatestToast());
		} finally {
			Constant.ukonf = ukonf;
		}
	}

	@Test
	public void confirmationWithABlankFieldSendsNothing() throws Exception {
		konfirmasi form = form();
		fill(form, "160000", "Budi Santoso", "", "Mandiri");
		String printed = send(form);
		assertFalse(form.isFinishing());
		assertFalse(printed, printed.contains("payment confirmation"));
	}
}
