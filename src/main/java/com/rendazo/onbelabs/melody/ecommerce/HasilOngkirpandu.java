/*
 * Shows shipping packages and prices for the order's total weight, then passes the chosen package
 * on to checkout. onCreate opens the cart database, reads the destination and courier from the
 * Intent, and starts getDataTask, which sums the cart weights off the UI thread and then closes
 * the database. Its onPostExecute builds the static url from that sum and only then starts
 * LoadInbox. LoadInbox fetches the JSON, fills contactList with one map per service and binds the
 * list. Tapping a row starts ActivityCheckout when a connection is present.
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

public class HasilOngkirpandu extends Activity {

	private ProgressDialog pDialog;
	LinearLayout linlaHeaderProgress;
	DBHelper dbhelper;
	/**
	 * Holds the weight of each cart row in cart order, and is refilled on every
	 * getDataFromDatabase call.
	 */
	static ArrayList<Integer> Sub_total_weight = new ArrayList<Integer>();
	ArrayList<HashMap<String, String>> contactList;
	ArrayList<ArrayList<Object>> data;
	/**
	 * berat is the summed cart weight; it is sent as the berat query value and divided by 1000 for
	 * the KG label.
	 */
	int berat, bberat;
	// JSON Node names
	public static final String TAG_CONTACTS = "rajaongkir";
	public static final String TAG_PAKET_NAMA = "value";
	public static final String TAG_IDPAKET = "service";
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	static String NAMA;
	static String url;
	// contacts JSONArray
	JSONArray contacts = null;
	/**
	 * idpcto and kurir come from the launching Intent and go into the query as kotaa and kurir;
	 * nama and idpaket hold the last parsed service name and cost value.
	 */
	String id, nama, idpaket, idpcto, link, kurir;
	/**
	 * These are Intent extra keys: incoming "a" holds the destination and "e" the courier, while
	 * outgoing "a" to "d" carry the tapped row's two texts, the courier label and the weight in
	 * kg.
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
	PaketAdaptor3 adapter;
	JSONObject contactss = null;
	ListView lv;
	int qt = 0;
	float ttb;
	TextView name2;
	TextView tx;
	TextView tx2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lvv);
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
		dbhelper = new DBHelper(this);
		// A failed open is rethrown, so onCreate stops before any view or task is set up.
		try {
			dbhelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}


		lv = (ListView) findViewById(R.id.list);
		contactList = new ArrayList<HashMap<String, String>>();
		tx = (TextView) findViewById(R.id.textView2);
		tx2 = (TextView) findViewById(R.id.textView3);
		tx.setText("");
		tx2.setText("");
		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header)));
		bar.setTitle("Pilih Paket Ongkir");
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setHomeButtonEnabled(true);
		Intent in = getIntent();

		idpcto = in.getStringExtra(JUDUL);
		kurir = in.getStringExtra(JUDUL5);
		new getDataTask().execute();

	}

	void clearData() {
		Sub_total_weight.clear();
	}

	/**
	 * Takes column index 4 of every row from getAllData as an integer string and adds it to berat.
	 * Example: rows with 500 and 1000 give berat 1500, and an empty cart leaves 0. A non-numeric
	 * value makes Integer.parseInt throw on the task's background thread.
	 */
	public void getDataFromDatabase() {
		berat = 0;
		// Sub_total_weight is static and shared by every instance. It must be emptied first,
		// because get(i) below assumes element i is the row just added.
		clearData();

		data = dbhelper.getAllData();
			for (int i = 0; i < data.size(); i++) {
				ArrayList<Object> row = data.get(i);
				Sub_total_weight.add(Integer.parseInt(row.get(4).toString()));
				berat += Sub_total_weight.get(i);
	
			}
	}

	/**
	 * The empty listener means that pressing OK only dismisses the dialog.
	 */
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

	/**
	 * Reads the cart off the UI thread, then chains the network task from onPostExecute, so url is
	 * built only after berat is final.
	 */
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
			
	        // url is static and is read by LoadInbox.doInBackground, so it must be set before that
	        // task starts; Constant.clocation goes in as kota.
	        url = "http://ongkir-api.example/ongkirpro/hasilpandu.php?kota=" + Constant.clocation + "&kotaa=" + idpcto + "&berat=" + berat + "&kurir=" + kurir;
		new LoadInbox().execute();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.open_main, R.anim.close_next);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Background Async Task to load the shipping packages by making HTTP Request
	 * */
	class LoadInbox extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress view is looked up and shown here, on the UI thread, and hidden again in
			// onPostExecute.
			linlaHeaderProgress = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
			linlaHeaderProgress.setVisibility(View.VISIBLE);
		}

		/**
		 * getting all shipping packages from url
		 * */
		protected String doInBackground(String... args) {
			// getting JSON string from URL
			JSONParser jParser = new JSONParser();
			
			// Only JSONException is caught below; a failed fetch gives an empty object, which ends
			// there too.
			JSONObject json = jParser.getJSONFromUrl(url);

			// Each item of rajaongkir.results has a costs array, and every cost entry yields one
			// map: "value" gets the price from its first cost element and "service" gets its name.
			// A missing key or an empty cost array throws JSONException and ends the loop, keeping
			// the maps already added.
			try {
				// Getting Array of results
				contactss = json.getJSONObject(TAG_CONTACTS);
				contacts = contactss.getJSONArray("results");
				for(int i = 0; i < contacts.length(); i++){
					JSONArray costs = contacts.getJSONObject(i).getJSONArray("costs");
					// looping through all costs
					for (int d = 0; d < costs.length(); d++) {
						JSONObject service = costs.getJSONObject(d);
						nama = service.getString(TAG_IDPAKET);
						JSONObject firstCost = service.getJSONArray("cost").getJSONObject(0);
						idpaket = firstCost.getString(TAG_PAKET_NAMA);
						
						// creating new HashMap
						HashMap<String, String> map = new HashMap<String, String>();
						// adding each child node to HashMap key => value
						map.put(TAG_PAKET_NAMA, idpaket);
						map.put(TAG_IDPAKET, nama);
						
						// adding HashList to ArrayList
						contactList.add(map);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return e.toString();
			}

			return null;
		}

		/**
		 * After completing background task hide the progress indicator
		 * **/
		protected void onPostExecute(String error) {
			// Hide the progress indicator after getting all packages
			linlaHeaderProgress.setVisibility(View.GONE);
			// null when the reply was read whole
			if (error != null) {
				Toast.makeText(HasilOngkirpandu.this, "Data gagal dimuat, coba lagi.", Toast.LENGTH_SHORT).show();
			}
			// onPostExecute already runs on the UI thread, so this Runnable runs at once. The
			// adapter is bound even after a failure, showing any entries parsed before it.
			runOnUiThread(new Runnable() {
				public void run() {
					
					/**
					 * Updating parsed JSON data into ListView
					 * */
					adapter = new PaketAdaptor3(HasilOngkirpandu.this, contactList);
					adapter.notifyDataSetChanged();
					lv.setAdapter(adapter);
					lv.invalidateViews();
					// Example: berat 1500 gives ttb 1.5 and the label "Berat Ongkir: 1.5 KG"; 2000
					// shows "2.0 KG".
					float bc = Float.parseFloat(""+berat);
					ttb = bc / 1000;
					tx.setText("Berat Ongkir: " +  ttb + " KG");
					tx2.setText("Harga ongkir di bawah terhitung otomatis dengan berat pesanan");
					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
							// getting values from selected ListItem
							String namaDes = ((TextView) view.findViewById(R.id.nama)).getText().toString();
							String idas = ((TextView) view.findViewById(R.id.idas)).getText().toString();
							// The connection is checked at tap time.
							if (cd.isConnectingToInternet()) {
								Intent in = new Intent(HasilOngkirpandu.this, ActivityCheckout.class);
								in.putExtra(JUDUL, namaDes);
								in.putExtra(JUDUL2, idas);
								// The courier name passed on is fixed, whatever kurir was
								// received.
								in.putExtra(JUDUL3, "PANDU LOGISTICS");
								in.putExtra(JUDUL4, "" +  ttb);
								startActivity(in);
								overridePendingTransition(R.anim.open_next, R.anim.close_next);
							} else {
								// Internet connection is not present
								showAlertDialog(HasilOngkirpandu.this, "No Internet Connection", "You don't have internet connection.", false);
							}
						}
					});

				}
			});
		}
	}
}
