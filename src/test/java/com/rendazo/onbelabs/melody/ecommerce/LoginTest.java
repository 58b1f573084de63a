package com.rendazo.onbelabs.melody.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void server() throws Exception {
		TestSupport.startServer();
	}

	private login loginWith(String user, String pass) throws Exception {
		login screen = Robolectric.buildActivity(login.class).setup().get();
		((EditText) screen.findViewById(R.id.loginEmail)).setText(user);
		((EditText) screen.findViewById(R.id.loginPassword)).setText(pass);
		screen.findViewById(R.id.btnlogin).performClick();
		return screen;
	}

	@Test
	public void goodAccountSavesSessionAndOpensMain() throws Exception {
		login screen = loginWith("budi", "rahasia123");
		assertFalse(login.url, login.url.contains("rahasia123"));
		TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		SessionManager session = new SessionManager(screen);
		assertTrue(session.isLoggedIn());
		assertEquals("1", session.getUserDetails().get(SessionManager.KEY_ID));

		// a saved session skips the form
		login again = Robolectric.buildActivity(login.class).setup().get();
		assertEquals(MainActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void wrongPasswordShowsToast() throws Exception {
		login screen = loginWith("budi", "salah");
		TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Invalid username or password / not verified by admin", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertTrue(!new SessionManager(screen).isLoggedIn());
	}

	@Test
	public void wrongPasswordAfterAGoodLoginIsRefused() throws Exception {
		login screen = loginWith("budi", "rahasia123");
		TestSupport.waitFor(() -> shadowOf(screen).getNextStartedActivity() != null);
		((EditText) screen.findViewById(R.id.loginPassword)).setText("salah");
		screen.findViewById(R.id.btnlogin).performClick();
		TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Invalid username or password / not verified by admin", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void unreachableServerShowsToast() throws Exception {
		String admin = Constant.AdminPageURL;
		Constant.AdminPageURL = "http://offline.example";
		try {
			loginWith("budi", "rahasia123");
			TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
			assertEquals("Invalid username or password / not verified by admin", ShadowToast.getTextOfLatestToast());
		} finally {
			Constant.AdminPageURL = admin;
		}
	}

	@Test
	public void blankFieldsSendNothing() throws Exception {
		login screen = loginWith("", "");
		assertEquals("Field can't be blank.", ((EditText) screen.findViewById(R.id.loginEmail)).getError());
		assertEquals("Field can't be blank.", ((EditText) screen.findViewById(R.id.loginPassword)).getError());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
