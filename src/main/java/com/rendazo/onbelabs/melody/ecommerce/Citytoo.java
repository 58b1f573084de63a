package com.rendazo.onbelabs.melody.ecommerce;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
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

/**
 * Screen listing the cities of the province whose name arrives under extra "a". Tapping a row
 * opens nextScreen(), Kectoo here, with that city's id under "a", and "b", "c" passed on.
 */
public class Citytoo extends Activity {
	LinearLayout linlaHeaderProgress;
	JSONArray contacts = null;
	JSONObject contactss = null;
	ArrayList<HashMap<String, String>> contactList;
	PaketAdaptor adapter;

	public static final String TAG_CONTACTS = "rajaongkir";
	public static final String TAG_PAKET_NAMA = "city_name";
	public static final String TAG_IDPAKET = "city_id";

	static String url;

	static final String JUDUL = "a";
	static final String JUDUL2 = "b";
	static final String JUDUL3 = "c";
	ListView lv;
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	String idpro;
	String idp;
	String idc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lv);

		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header)));
		bar.setTitle("Kota Tujuan");
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setHomeButtonEnabled(true);

		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
		lv = (ListView) findViewById(R.id.list);
		contactList = new ArrayList<HashMap<String, String>>();

		Intent in = getIntent();
		idpro = in.getStringExtra(JUDUL);
		idp = in.getStringExtra(JUDUL2);
		idc = in.getStringExtra(JUDUL3);
		url = citiesUrl(idpro);

		new LoadInbox().execute();
	}

	/** The address of the list of a province's cities. */
	String citiesUrl(String province) {
		return "http://ongkir.example/ongkirpro/cekKota.php?province=" + province;
	}

	/** The screen that a tapped city opens. */
	Class<?> nextScreen() {
		return Kectoo.class;
	}

	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alertDialog.show();
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				overridePendingTransition(R.anim.open_main, R.anim.close_next);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	class LoadInbox extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();
			linlaHeaderProgress = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
			linlaHeaderProgress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... arg0) {
			JSONParser jParser = new JSONParser();
			JSONObject json = jParser.getJSONFromUrl(url);
			try {
				contactss = json.getJSONObject(TAG_CONTACTS);
				contacts = contactss.getJSONArray("results");
				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);
					HashMap<String, String> contact = new HashMap<String, String>();
					contact.put(TAG_IDPAKET, c.getString(TAG_IDPAKET));
					contact.put(TAG_PAKET_NAMA, c.getString(TAG_PAKET_NAMA));
					contactList.add(contact);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return e.toString();
			}
			return null;
		}

		protected void onPostExecute(String error) {
			linlaHeaderProgress.setVisibility(View.GONE);
			// null when the reply was read whole
			if (error != null) {
				Toast.makeText(Citytoo.this, "Data gagal dimuat, coba lagi.", Toast.LENGTH_SHORT).show();
			}
			adapter = new PaketAdaptor(Citytoo.this, contactList, TAG_PAKET_NAMA, TAG_IDPAKET);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					String idcity = ((TextView) view.findViewById(R.id.idas)).getText().toString();
					if (cd.isConnectingToInternet()) {
						Intent in = new Intent(Citytoo.this, nextScreen());
						in.putExtra(JUDUL, idcity);
						in.putExtra(JUDUL2, idp);
						in.putExtra(JUDUL3, idc);
						startActivity(in);
						overridePendingTransition(R.anim.open_next, R.anim.close_next);
					} else {
						showAlertDialog(Citytoo.this, "No Internet Connection",
								"You don't have internet connection.", false);
					}
				}
			});
		}
	}
}
