/*
 * Shows text fetched from the admin site's resi endpoint in a fragment. onCreateView inflates the
 * layout, keeps root and txl, builds the static url, then starts LoadInbox. LoadInbox shows the
 * progress layout and parses the reply off the main thread into the shared idpaket field. It then
 * hides the progress layout and writes idpaket into txl. root and txl must be set before the task
 * starts, because its callbacks use both.
 */
package com.rendazo.onbelabs.melody.ecommerce;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class resi  extends Fragment {
	static final String JUDUL = "a";
	static final String JUDUL2 = "b";
	static final String JUDUL3 = "c";
	static final String JUDUL4 = "d";
	static final String JUDUL5 = "e";
	static final String JUDUL6 = "f";
	static final String JUDUL7 = "g";
	static final String JUDUL8 = "h";
	static final String JUDUL9 = "i";
	static final String JUDUL10 = "j";
	static final String JUDUL11 = "k";
	static final String JUDUL12 = "l";

	// contacts JSONArray
	JSONArray contacts = null;
	static String NAMA;
	String link;


	ArrayList<HashMap<String, String>> contactList;
	static String url;
	ListView lv;
	LinearLayout linlaHeaderProgress;
	View root;
	private ProgressDialog pDialog;
public static Fragment newInstance(Context context) {
		return new resi();
	}
	// JSON Node names
	public static final String TAG_CONTACTS = "info";
	public static final String TAG_IDPAKET = "infos";
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		root = inflater.inflate(R.layout.list, container, false);
		 txl = (TextView) root.findViewById(R.id.info);

		contactList = new ArrayList<HashMap<String, String>>();

		// url is static and read by doInBackground, so it must be set before execute.
		url = Constant.AdminPageURL + "/api/resi.php";
		new LoadInbox().execute();

		return root;
	}

	TextView name2;
	String idpaket = "";

	TextView txl;
	/**
	 * Async task class to get json by making HTTP call
	 */
	class LoadInbox extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			linlaHeaderProgress = (LinearLayout) root.findViewById(R.id.linlaHeaderProgress);
			
			linlaHeaderProgress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... arg0) {
			JSONParser jParser = new JSONParser();

			// Making a request to url and getting response
			JSONObject json = jParser.getJSONFromUrl(url);

			try {
				contacts = json.getJSONArray(TAG_CONTACTS);

				// Each pass overwrites idpaket, so only the last element's text is kept: for
				// elements "A" then "B", txl shows "B".
				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);
					idpaket = c.getString(TAG_IDPAKET);

					// Turns HTML line breaks into TextView newlines, so "A<br>B" becomes "A", a
					// newline, then "B".
					idpaket = idpaket.replaceAll("<br>", "\n");

				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A non-null result tells onPostExecute that parsing failed; any text kept from
				// earlier elements is still shown.
				return e.toString();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String error) {

			// The progress layout is hidden on both the success and failure paths.
			linlaHeaderProgress.setVisibility(View.GONE);
			// null when the reply was read whole
			if (error != null) {
				Toast.makeText(root.getContext(), "Data gagal dimuat, coba lagi.", Toast.LENGTH_SHORT).show();
			}
			// If the array is empty or parsing failed, idpaket is still empty and so is the view.
			txl.setText("" + idpaket);
		}

	}
}
