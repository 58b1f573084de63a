package com.rendazo.onbelabs.melody.ecommerce;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps the logged-in user in SharedPreferences.
 */
public class SessionManager {

	private static final String PREF_NAME = "MelodyPref";
	private static final String IS_LOGIN = "IsLoggedIn";
	public static final String KEY_ID = "id";
	public static final String KEY_PASS = "pass";

	SharedPreferences pref;
	SharedPreferences.Editor editor;

	public SessionManager(Context context) {
		pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		editor = pref.edit();
	}

	public void createLoginSession(String id, String pass) {
		editor.putBoolean(IS_LOGIN, true);
		editor.putString(KEY_ID, id);
		editor.putString(KEY_PASS, pass);
		editor.commit();
	}

	public HashMap<String, String> getUserDetails() {
		HashMap<String, String> user = new HashMap<String, String>();
		user.put(KEY_ID, pref.getString(KEY_ID, null));
		user.put(KEY_PASS, pref.getString(KEY_PASS, null));
		return user;
	}

	public boolean isLoggedIn() {
		return pref.getBoolean(IS_LOGIN, false);
	}
}
