/*
 * Fetches and lists the service names and cost values a remote endpoint returns for the cart's
 * total weight, for viewing only. onCreate opens the local database, reads destination and courier
 * from the launching Intent and starts getDataTask, which sums the cart weights, closes the
 * database, builds the request URL and starts LoadInbox. LoadInbox parses the JSON reply off the
 * UI thread into contactList and binds it to the list. Rows have no tap handler here, and the two
 * weight text views end up hidden.
 */
package com.rendazo.onbelabs.melody.ecommerce;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HasilOngkirpos2 extends Activity {
	/**
	 * Keys read from the JSON reply; TAG_IDPAKET and TAG_PAKET_NAMA also key each row map given to
	 * PaketAdaptor3.
	 */
	public static final String TAG_CONTACTS = "rajaongkir";
	public static final String TAG_IDPAKET = "service";
	public static final String TAG_PAKET_NAMA = "value";


	private ProgressDialog pDialog;

	// contacts JSONArray
	JSONArray contacts = null;
	JSONObject contactss = null;

	// Hashmap for ListView
	ArrayList<HashMap<String, String>> contactList;

	// Connection detector
	ConnectionDetector cd;


	Boolean isInternetPresent = false;
	TextView tx,tx2;
	//LV
	ListView lv;
	int qt=0;

	PaketAdaptor3 adapter;
	LinearLayout linlaHeaderProgress;
	String link;
	String id,idc,idp,idpcto,idpto,idpaket,nama,kurir;
	TextView name2;
	float ttb;
	DBHelper dbhelper;
	/**
	 * Static, so shared by every instance of this activity; cleared before each refill so list
	 * index i matches database row i.
	 */
	static ArrayList<Integer> Sub_total_weight = new ArrayList<Integer>();
	/**
	 * Intent extra keys; only JUDUL and JUDUL5 are read here, as destination and courier.
	 */
	static final String JUDUL = "a";
	static final String JUDUL2 = "b";
	static final String JUDUL3 = "c";
	static final String JUDUL4 = "d";
	static final String JUDUL5= "e";
	static final String JUDUL6 = "f";
	static final String JUDUL7 = "g";
	static final String JUDUL8 = "h";
	static final String JUDUL9 = "i";
	static final String JUDUL10 = "j";
	static final String JUDUL11 = "k";
	static final String JUDUL12 = "l";
	static String NAMA;
	/**
	 * Static URL written in getDataTask.onPostExecute and read in LoadInbox.doInBackground, which
	 * fixes their order.
	 */
	static String url;
	ArrayList<ArrayList<Object>> data;
	int berat,bberat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.lvv);

		cd=new ConnectionDetector(getApplicationContext());

		// Check for internet connection
		isInternetPresent = cd.isConnectingToInternet();

		dbhelper= new DBHelper(this);
		try {
			dbhelper.openDataBase();
		}catch(SQLException sqle){
			// Rethrown as is, so a database that cannot be opened aborts onCreate before any task
			// starts.
			throw sqle;
		}



		lv     = (ListView)findViewById(R.id.list);

		contactList = new ArrayList<HashMap<String, String>>();
		tx=(TextView)findViewById(R.id.textView2);
		tx2=(TextView)findViewById(R.id.textView3);

		tx.setText("");
		tx2.setText("");
		// ActionBar
		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
				R.color.header)));
		bar.setTitle("Daftar Paket Ongkir");

		bar.setDisplayHomeAsUpEnabled(true);
		bar.setHomeButtonEnabled(true);

		Intent in = getIntent();
		idpcto 		= in.getStringExtra(JUDUL);
		kurir 		= in.getStringExtra(JUDUL5);

		// Database sum, URL build and fetch run in that order, each after the previous completes.
		new getDataTask().execute();

	}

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

	void clearData() {
		Sub_total_weight.clear();
	}

	/**
	 * Resets berat to zero and adds the integer in column 4 of each row from getAllData; rows of
	 * 250 and 750 give 1000, and an empty cart gives 0. A non-integer value throws
	 * NumberFormatException.
	 */
	public void getDataFromDatabase() {
		berat=0;
		clearData();
		data = dbhelper.getAllData();
		for(int i=0;i<data.size();i++){
			ArrayList<Object> row = data.get(i);
			Sub_total_weight.add(Integer.parseInt(row.get(4).toString()));
			berat+=Sub_total_weight.get(i);
		}

	}

	public class getDataTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			getDataFromDatabase();
			// the cart is read once: release the database now
			dbhelper.close();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Built only after the sum is ready; origin comes from Constant.clocation and the
			// other values are appended as query values.
			url="http://ongkir-service.example/ongkirpro/hasilpos.php?kota="+Constant.clocation+"&kotaa="+idpcto+"&berat="+berat+"&kurir="+kurir;
			LoadInbox doview = new LoadInbox();
			doview.execute();

		}
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Take appropriate action for each action item click
		switch (item.getItemId()) {

			case android.R.id.home:
				finish();
				overridePendingTransition(R.anim.open_main,R.anim.close_next);
				return true;


			default:
				return super.onOptionsItemSelected(item);
		}
	}

	class LoadInbox extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			linlaHeaderProgress = (LinearLayout)findViewById(R.id.linlaHeaderProgress);
			// Hidden again in onPostExecute whether or not parsing succeeded.
			linlaHeaderProgress.setVisibility(View.VISIBLE);

		}

		@SuppressWarnings("deprecation")
		@Override
		protected String doInBackground(String... args) {
			// getting JSON string from URL
			JSONParser jParser = new JSONParser();
			JSONObject json = jParser.getJSONFromUrl(url);
			try {
				// Walks rajaongkir.results, then each result's costs, producing one row per
				// service.
				contactss = json.getJSONObject(TAG_CONTACTS);
				// Getting Array of Contacts
				contacts = contactss.getJSONArray("results");
				// looping through All Contacts
				for (int i = 0; i < contacts.length(); i++) {
					JSONObject result = contacts.getJSONObject(i);
					JSONArray costs = result.getJSONArray("costs");
					for (int d = 0; d < costs.length(); d++) {
						JSONObject service = costs.getJSONObject(d);
						nama= service.getString("service");
						JSONArray cost = service.getJSONArray("cost");
						// Only the first cost entry per service is used; an empty cost array
						// throws JSONException and ends parsing.
						JSONObject firstCost = cost.getJSONObject(0);
						idpaket= firstCost.getString(TAG_PAKET_NAMA);
						HashMap<String, String> map = new HashMap<String, String>();

						map.put(TAG_PAKET_NAMA, idpaket);
						map.put(TAG_IDPAKET, nama);

						// Rows already added stay in contactList if parsing stops partway.
						contactList.add(map);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Returning the message lets onPostExecute show a toast instead of crashing.
				return e.toString();
			}

			return null;

		}

		protected void onPostExecute(String error) {

			linlaHeaderProgress.setVisibility(View.GONE);
			// null when the reply was read whole
			if (error != null) {
				// The list is still bound afterward with any rows parsed before the failure.
				Toast.makeText(HasilOngkirpos2.this, "Data gagal dimuat, coba lagi.", Toast.LENGTH_SHORT).show();
			}

			runOnUiThread(new Runnable() {
				public void run() {

					/**
					 * Updating parsed JSON data into ListView
					 * */
					adapter = new PaketAdaptor3(HasilOngkirpos2.this,contactList);
					adapter.notifyDataSetChanged();
					lv.setAdapter(adapter);
					lv.invalidateViews();
					float bc = Float.parseFloat(""+berat);
					// berat 1000 gives ttb 1.0 for the weight text.
					ttb = bc/1000;

					tx.setText("Berat Ongkir: "+ttb+" KG");
					tx2.setText("Harga ongkir di bawah terhitung otomatis dengan berat pesanan");
					// Both texts are set and then hidden, so this screen shows only the list.
					tx.setVisibility(View.GONE);
					tx2.setVisibility(View.GONE);
				}
			});


		}
	}

}
