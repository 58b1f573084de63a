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

/**
 * Runs the same package lookup as HasilOngkiro, but only for display. Rows have no click handler,
 * and the weight lines are hidden.
 */
public class HasilOngkiro2 extends Activity{
	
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
	
	static String NAMA;
	private ProgressDialog pDialog;
	DBHelper dbhelper;
	TextView tx, tx2;
	ArrayList<ArrayList<Object>> data;
	static String url;
	static ArrayList<Integer> Sub_total_weight = new ArrayList<Integer>();
	int berat, bberat;
	float ttb;
	
	public static final String TAG_CONTACTS = "rajaongkir";
	public static final String TAG_IDPAKET = "service";
	public static final String TAG_PAKET_NAMA = "value";
	
	// contacts JSONArray
	JSONArray contacts = null;
	JSONObject contactss = null;
	ArrayList<HashMap<String, String>> contactList;
	ListView lv;
	TextView name2;
	LinearLayout linlaHeaderProgress;
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	int qt = 0;
	PaketAdaptor3 adapter;
	String link, idpcto, kurir, id, idpaket, nama;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lvv);
		cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        
     // open the local database
   		dbhelper = new DBHelper(this);
   		try {
   			dbhelper.openDataBase();
   		} catch (SQLException sqle) {
   			throw sqle;
   		}
        lv = (ListView) findViewById(R.id.list);
        contactList = new ArrayList<HashMap<String, String>>();
        tx = (TextView)findViewById(R.id.textView2);
        tx2 = (TextView)findViewById(R.id.textView3);
        tx.setText("");
        tx2.setText("");
        
        ActionBar ac = getActionBar();
        ac.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header)));
		ac.setTitle("Daftar Paket Ongkir");
		ac.setDisplayHomeAsUpEnabled(true);
		ac.setHomeButtonEnabled(true);
        
		Intent in = getIntent();
		idpcto = in.getStringExtra(JUDUL);
		kurir = in.getStringExtra(JUDUL5);
		new getDataTask().execute();
	}
	
		// function clear the cached item weights
		void clearData() {
			// Sub_total_weight is static and shared across instances, so it must be emptied before
			// each new sum.
			Sub_total_weight.clear();
		}

		// function sum the item weights from the database
		public void getDataFromDatabase() {
			// Adds column 4 of every cart row into berat. Column 4 must parse as an int, and an
			// empty table leaves berat at 0. Example: rows holding 250 and 1250 give berat 1500.
			berat = 0;
			clearData();
			data = dbhelper.getAllData();
			for (int i = 0; i < data.size();i++) {
				ArrayList<Object> row = data.get(i);
				// Index i holds the value just added only because the list was cleared first.
				Sub_total_weight.add(Integer.parseInt(row.get(4).toString()));
				berat = berat + Sub_total_weight.get(i);
			}
		}
	
		public void showAlertDialog(Context context, String title, String message, Boolean status) {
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
			switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				overridePendingTransition(R.anim.open_main, R.anim.close_next);
				return true;
			default:
				return super.onOptionsItemSelected(item);
			}
		}

		// Get data from database
		public class getDataTask extends AsyncTask<Void, Void, Void> {
			@Override
			protected Void doInBackground(Void... params) {
				getDataFromDatabase();
				// the cart is read once: release the database now
				dbhelper.close();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
					// The url is built after the database sum completes, so berat is final. The
					// url is a static field shared by all instances, and the courier is the one
					// kuriro2 sent (jne).
					url = "http://ongkir.example/ongkirpro/hasiljne.php?kota="+Constant.clocation+"&kotaa="+idpcto+"&berat="+berat+"&kurir="+kurir;
					new LoadInbox().execute();
			}
		}
		
		// Loading shipping packages from the server
		class LoadInbox extends AsyncTask<String, String, String> {

			/**
			 * Before starting background thread show the progress header
			 * */
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				linlaHeaderProgress = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
				linlaHeaderProgress.setVisibility(View.VISIBLE);
			}

			/**
			 * getting all packages from url
			 * */
			protected String doInBackground(String... args) {
				// Building Parameters
				JSONParser jParser = new JSONParser();

				// Getting JSON from URL

				JSONObject json = jParser.getJSONFromUrl(url);
				
				// Every "costs" entry of every result becomes one map of "service" and the first
				// "cost" element's "value". A JSONException, including one from an empty "cost"
				// array, ends parsing but keeps the maps already added.
				try {
					// Getting JSON Array from URL
					contactss = json.getJSONObject(TAG_CONTACTS);
					 contacts = contactss.getJSONArray("results");
					 
					 for (int i = 0; i < contacts.length(); i++) {
						 	JSONObject result = contacts.getJSONObject(i);
						 	JSONArray costs = result.getJSONArray("costs");
						 	for(int d = 0; d<costs.length(); d++){
						 		JSONObject service = costs.getJSONObject(d);
						 		nama = service.getString(TAG_IDPAKET);
						 		JSONArray cost = service.getJSONArray("cost");
						 				JSONObject firstCost = cost.getJSONObject(0);
						 				idpaket = firstCost.getString(TAG_PAKET_NAMA);
								// tmp hash map for single contact
								HashMap<String, String> contact = new HashMap<String, String>();

								// adding each child node to HashMap key => value
								contact.put(TAG_PAKET_NAMA, idpaket);
								contact.put(TAG_IDPAKET, nama);

								// adding contact to contact list
								contactList.add(contact);

								}
						 }
				} catch (JSONException e) {
					e.printStackTrace();
					return e.toString();
				}
				return null;
			}

			protected void onPostExecute(String error) {
				// hide the progress header after getting all packages
				linlaHeaderProgress.setVisibility(View.GONE);
				// null when the reply was read whole
				if (error != null) {
					Toast.makeText(HasilOngkiro2.this, "Data gagal dimuat, coba lagi.", Toast.LENGTH_SHORT).show();
				}
				// updating listview
				runOnUiThread(new Runnable() {
					public void run() {
					        adapter = new PaketAdaptor3(
								HasilOngkiro2.this, contactList);
						    adapter.notifyDataSetChanged();
					        
					        lv.setAdapter(adapter);
					        lv.invalidateViews();
					        
					        // Divides by 1000 for kilograms, so berat 1500 gives ttb 1.5.
					        float bc = Float.parseFloat(""+berat);
					        ttb = bc/1000;
					        tx.setText("Berat Ongkir: "+ttb+" KG");
					        tx2.setText("Harga ongkir di bawah terhitung otomatis dengan berat pesanan");
					        // The text is set and then hidden, so the weight never appears on this
					        // screen.
					        tx.setVisibility(View.GONE);
					        tx2.setVisibility(View.GONE);
					
					}
				});
				
			}
		}
}
