/*
 * Shows a list of provinces loaded as JSON from a fixed URL and opens `Citytoo2` for the one the
 * user taps. `onCreate` reads two incoming extras and sets the URL, then starts `LoadInbox`. Its
 * background step fills the shared `contactList` with one map per province. Its post step, on the
 * UI thread, binds that list to a `PaketAdaptor`. The same step attaches the click handler that
 * forwards the tapped name onward when a connection is present.
 */
package com.rendazo.onbelabs.melody.ecommerce;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Provincetoo2 extends Activity {
	private ProgressDialog pDialog;
	LinearLayout linlaHeaderProgress;
	ListView lv;
	TextView name2;
	PaketAdaptor adapter;

	JSONArray contacts = null;
	/**
	 * Filled by the background task and only bound to the list in `onPostExecute`, so the UI never
	 * reads it while rows are still being added.
	 */
	ArrayList<HashMap<String, String>> contactList;
	/**
	 * These constants are used as Intent extra keys, both to read this screen's input and to write
	 * the next screen's input.
	 */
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
	String link;
	/**
	 * Static and assigned in `onCreate` before the task is started, so `doInBackground` always
	 * sees it set.
	 */
	static String url;
	static String NAMA;
	public static final String TAG_CONTACTS = "rajaongkir";
	/**
	 * The same two keys name the JSON fields read and the map keys the adapter receives.
	 */
	public static final String TAG_IDPAKET = "province_id";

	public static final String TAG_PAKET_NAMA = "province";
	JSONObject contactss = null;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	String idp;
	String idc;
	String idpaket;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lv);
		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
				R.color.header)));
		bar.setTitle("Provinsi Tujuan");
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setHomeButtonEnabled(true);
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

		getActionBar().setTitle("Provinsi Tujuan");

		lv = (ListView) findViewById(R.id.list);

		contactList = new ArrayList<HashMap<String, String>>();
		Intent in = getIntent();

		// Get values from previous intent
		idp = in.getStringExtra(Provincetoo2.JUDUL2);
		idc = in.getStringExtra(Provincetoo2.JUDUL);
		url = "http://api.example/ongkirpro/cekProv.php";

		// Must run after `contactList` is created, because the background step appends to it.
		new LoadInbox().execute();

	}

	class LoadInbox extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			linlaHeaderProgress = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
			linlaHeaderProgress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... args) {
			JSONParser jParser = new JSONParser();
			// Getting JSON from URL
			JSONObject json = jParser.getJSONFromUrl(url);
			try {
				// Getting JSON Array
				contactss = json.getJSONObject(TAG_CONTACTS);
				contacts = contactss.getJSONArray("results");

				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);
					// Overwritten on each pass, so after the loop it holds the last province's id.
					idpaket = c.getString(TAG_IDPAKET);
					String paket_nama = c.getString(TAG_PAKET_NAMA);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(TAG_IDPAKET, idpaket);
					map.put(TAG_PAKET_NAMA, paket_nama);
					contactList.add(map);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A non-null result tells `onPostExecute` that parsing failed; a null result means
				// the whole reply was read.
				return e.toString();
			}
			return null;

		}

		@Override
		protected void onPostExecute(String error) {
			linlaHeaderProgress.setVisibility(View.GONE);
			// null when the reply was read whole
			if (error != null) {
				// After the toast the list is still bound, showing whatever rows were parsed,
				// possibly none.
				Toast.makeText(Provincetoo2.this, "Data gagal dimuat, coba lagi.", Toast.LENGTH_SHORT).show();
			}
			runOnUiThread(new Runnable() {
				public void run() {

					adapter = new PaketAdaptor(Provincetoo2.this, contactList);
					adapter.notifyDataSetChanged();
					lv.setAdapter(adapter);
					lv.invalidateViews();
					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						// The name is read from the clicked row's `R.id.nama` text, not from
						// `contactList`. So only the displayed province name travels on, together
						// with `idp` and `Constant.clocation` as a string.
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// getting values from selected ListItem
							String namaDes = ((TextView) view
									.findViewById(R.id.nama)).getText()
									.toString();

							// The connection is checked at the moment of the click.
							if (cd.isConnectingToInternet()) {
								Intent in = new Intent(Provincetoo2.this,
										Citytoo2.class);
								in.putExtra(JUDUL, namaDes);
								in.putExtra(JUDUL2, idp);
								in.putExtra(JUDUL3, "" + Constant.clocation);
								startActivity(in);
								overridePendingTransition(R.anim.open_next,
										R.anim.close_next);
							} else {

								showAlertDialog(Provincetoo2.this,
										"No Internet Connection",
										"You don't have internet connection.",
										false);
							}

						}
					});
				}
			});
		}
	}

	/**
	 * The OK handler is empty, so tapping it simply dismisses the dialog.
	 */
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);

		// Setting OK Button
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		// Showing Alert Message
		alertDialog.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's home button closes this screen with a back transition; any other item
		// is left to the default handling.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.open_main, R.anim.close_next);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
