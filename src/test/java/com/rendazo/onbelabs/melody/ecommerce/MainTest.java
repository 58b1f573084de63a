package com.rendazo.onbelabs.melody.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register, the main screen, the Home and resi texts. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Before
	public void server() throws Exception {
		TestSupport.startServer();
	}

	private static RegisterActivity register(String name, String pass, String conf) throws Exception {
		login start = Robolectric.buildActivity(login.class).setup().get();
		start.findViewById(R.id.btnLinkToRegisterScreen).performClick();
		RegisterActivity screen = TestSupport.next(start, RegisterActivity.class);
		((EditText) screen.findViewById(R.id.registerName)).setText(name);
		((EditText) screen.findViewById(R.id.registerEmail)).setText(name + "@mail.example");
		((EditText) screen.findViewById(R.id.registerPassword)).setText(pass);
		((EditText) screen.findViewById(R.id.registerPasswordconf)).setText(conf);
		screen.findViewById(R.id.btnRegister).performClick();
		return screen;
	}

	private static String info(MainActivity main) throws Exception {
		TextView info = (TextView) main.findViewById(R.id.info);
		TestSupport.waitFor(() -> info.getText().length() > 0);
		return info.getText().toString();
	}

	@Test
	public void registeredAccountCanLogIn() throws Exception {
		RegisterActivity screen = register("dewi", "kunci789", "kunci789");
		TestSupport.waitFor(screen::isFinishing);
		assertEquals("Registrasi berhasil, silahkan login", ShadowToast.getTextOfLatestToast());

		login start = Robolectric.buildActivity(login.class).setup().get();
		((EditText) start.findViewById(R.id.loginEmail)).setText("dewi");
		((EditText) start.findViewById(R.id.loginPassword)).setText("kunci789");
		start.findViewById(R.id.btnlogin).performClick();
		TestSupport.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
		TestSupport.next(start, MainActivity.class);
	}

	@Test
	public void passwordsThatDifferSendNothing() throws Exception {
		RegisterActivity screen = register("eko", "satu1111", "dua22222");
		assertEquals("Password dan konfirmasi password tidak sama.",
				((TextView) screen.findViewById(R.id.register_error)).getText().toString());
		assertFalse(screen.isFinishing());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void mainShowsHomeAndOpensEveryScreen() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Selamat datang di Melody Shop.\nBelanja mudah, bayar lewat transfer bank.\n"
				+ "Pesanan diproses setiap hari kerja.", info(main));

		shadowOf(main).clickMenuItem(R.id.search);
		TestSupport.next(main, Provincetoo2.class);
		shadowOf(main).clickMenuItem(R.id.cart);
		TestSupport.next(main, Provincetoo.class);
		shadowOf(main).clickMenuItem(R.id.konf);
		TestSupport.next(main, konfac.class);
		shadowOf(main).clickMenuItem(R.id.order);
		TestSupport.next(main, notaac.class);
	}

	@Test
	public void resiShowsItsTextWithLineBreaks() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		String home = info(main);
		shadowOf(main).clickMenuItem(R.id.resi);
		TestSupport.waitFor(() -> {
			CharSequence text = ((TextView) main.findViewById(R.id.info)).getText();
			return text.length() > 0 && !text.toString().equals(home);
		});
		assertEquals("Nomor resi dikirim setelah pembayaran dikonfirmasi.\nCek resi di situs kurir masing-masing.",
				((TextView) main.findViewById(R.id.info)).getText().toString());
	}
}
