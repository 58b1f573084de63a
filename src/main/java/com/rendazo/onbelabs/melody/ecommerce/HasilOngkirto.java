/*
 * Shows the shipping packages a courier offers for the cart's total weight and lets the user pick
 * one for checkout. onCreate opens the database, reads the destination and courier from the
 * launching Intent, and starts getDataTask, which sums the weight column of every cart row into
 * berat and then closes the database. getDataTask's onPostExecute builds url from the origin in
 * Constant, the destination, berat and the courier, and only then starts LoadInbox, so the request
 * is never sent before the weight is known. LoadInbox parses the reply into contactList, fills the
 * list and shows the weight in kilograms. Tapping a row passes the chosen package to
 * ActivityCheckout.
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

public class HasilOngkirto extends Activity {
	String idpto;
	DBHelper dbhelper;
	public static final String TAG_CONTACTS = "rajaongkir";
	public static final String TAG_IDPAKET = "service";
	public static final String TAG_PAKET_NAMA = "value";
	static String NAMA;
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
	JSONArray contacts = null;
	JSONObject contactss = null;
	TextView tx, tx2;
	ListView lv;
	String kurir;
	String idpcto, link;
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	String id, nama, idc, idpaket, idp;
	TextView name2;
    /**
     * Holds berat / 1000, set in LoadInbox's UI update and passed to checkout as text; it stays 0
     * until then.
     */
    float ttb; 
	LinearLayout linlaHeaderProgress;
	/**
	 * Each entry maps TAG_PAKET_NAMA to a service's first cost value and TAG_IDPAKET to the
	 * service name; LoadInbox only appends to it.
	 */
	ArrayList<HashMap<String, String>> contactList;
	ArrayList<ArrayList<Object>> data;
	PaketAdaptor3 adapter;
	int bberat;
	/**
	 * This is static, so one list is shared by every instance of this activity;
	 * getDataFromDatabase clears and refills it with one weight per cart row.
	 */
	static ArrayList<Integer>Sub_total_weight = new ArrayList<Integer>();
	/**
	 * Sum of column 4 over all cart rows, written on the worker thread before url is built.
	 */
	int berat;
	int qt = 0;
	
	// url to make request
	static String url;
	private ProgressDialog pDialog;
	@Override  
	protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.lvv);  
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
		dbhelper = new DBHelper(this);
		try {
			dbhelper.openDataBase();
        } catch(SQLException sqle){
        	throw sqle;
        }

		lv = (ListView) findViewById(R.id.list);
		contactList = new ArrayList<HashMap<String, String>>();
		tx = (TextView)findViewById(R.id.textView2);
		tx2 = (TextView)findViewById(R.id.textView3);
		tx.setText("");
		tx2.setText("");
		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header)));
		bar.setTitle("Pilih Paket Ongkir");	
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setHomeButtonEnabled(true);
		
        Intent in = getIntent();
        // getStringExtra returns null for an absent extra, and string concatenation then puts the
        // text "null" into the url.
        idpcto = in.getStringExtra(JUDUL);
        kurir = in.getStringExtra(JUDUL5);
		
		// The cart is read off the UI thread, and the network request is chained from this task's
		// onPostExecute rather than started here, because the request needs berat.
		new getDataTask().execute();
	}  

	void clearData() {
		   Sub_total_weight.clear();
		 }
	
	/**
	 * Column 4 of each row is parsed as an int, so a non-numeric value throws
	 * NumberFormatException. For example, rows holding 500 and 1200 give berat = 1700, and an
	 * empty cart leaves berat at 0.
	 */
	public void getDataFromDatabase() {
		  berat = 0;
		  // Clearing first keeps index i of Sub_total_weight matched to row i; stale entries from
		  // an earlier call would make get(i) read the wrong value.
		  this.clearData();
		  data = dbhelper.getAllData();
		  for (int i = 0; i < data.size(); i++) {
		    ArrayList<Object> row = data.get(i);
		    Sub_total_weight.add(Integer.parseInt(row.get(4).toString()));
		    berat = berat + Sub_total_weight.get(i);
		   }
		 }

	/**
	 * The OK listener is empty, so tapping OK just closes the dialog.
	 */
	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		        alertDialog.setTitle(title);
		        alertDialog.setMessage(message);
		        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		            }
		        });
		        // Showing Alert Message
		        alertDialog.show();
		    }
	
	public boolean onOptionsItemSelected(MenuItem item){ // Menghandel event klik item action bar
	    boolean result;
	    switch (item.getItemId()) {
	    // The up arrow closes this screen with a custom transition instead of navigating to a
	    // parent activity.
	    case android.R.id.home:
	        finish();
			overridePendingTransition(R.anim.open_main, R.anim.close_next);
	        result = true;
	        break;
	    default:
	        result = super.onOptionsItemSelected(item);
	    }

	    return result;
	}
	

	/**
	 * Background Async Task to load the shipping packages by making HTTP Request
	 * */
	class LoadInbox extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread show the progress indicator
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			linlaHeaderProgress = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
			linlaHeaderProgress.setVisibility(View.VISIBLE);
		}

		/**
		 * getting all shipping packages from url
		 * */
		protected String doInBackground(String... args) {
			
			JSONParser jParser = new JSONParser();
			JSONObject json = jParser.getJSONFromUrl(url);

			try {
				contactss = json.getJSONObject(TAG_CONTACTS);
				// The reply is walked as results[i].costs[j], and each service found adds exactly
				// one row to the list.
				contacts = contactss.getJSONArray("results");

				// looping through All Contacts
				for (int i = 0; i < contacts.length(); i++) {
					JSONObject result = contacts.getJSONObject(i);
					JSONArray costs = result.getJSONArray("costs");
					for (int j = 0; j < costs.length(); j++) {
					JSONObject service = costs.getJSONObject(j);

					nama = service.getString(TAG_IDPAKET);
					JSONArray cost = service.getJSONArray("cost");
					// Only the first entry of a service's cost array is kept as its price; an
					// empty array throws JSONException and ends the parse.
					JSONObject firstCost = cost.getJSONObject(0);
					
					idpaket = firstCost.getString(TAG_PAKET_NAMA);
					// tmp hash map for single contact
					HashMap<String, String> map = new HashMap<String, String>();

					map.put(TAG_PAKET_NAMA, idpaket);
					map.put(TAG_IDPAKET, nama);


					// adding contact to contact list
					contactList.add(map);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// The returned message makes onPostExecute show the failure toast. Rows added
				// before the failure stay in contactList and are still shown.
				return e.toString();
			}
			return null;
		}

		/**
		 * After completing background task hide the progress indicator
		 * **/
		protected void onPostExecute(String error) {
			// hide the progress indicator after getting all packages
    		linlaHeaderProgress.setVisibility(View.GONE);
    		// null when the reply was read whole
    		if (error != null) {
    			Toast.makeText(HasilOngkirto.this, "Data gagal dimuat, coba lagi.", Toast.LENGTH_SHORT).show();
    		}
			// updating UI
			runOnUiThread(new Runnable() {
				public void run() {
					/**
					 * Updating parsed JSON data into ListView
					 * */
					adapter = new PaketAdaptor3(HasilOngkirto.this, contactList);
					adapter.notifyDataSetChanged();
					lv.setAdapter(adapter);
			        lv.invalidateViews();
			        
			        // The int is turned into a float through its string form, and dividing by 1000
			        // gives kilograms: 1700 becomes 1.7.
			        float bc = Float.parseFloat(""+berat);
			        ttb = bc/1000;
				    tx.setText("Berat Ongkir: "+ttb+" KG");
				    tx2.setText("Harga ongkir di bawah terhitung otomatis dengan berat pesanan");
					
					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			            public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			            {
			            	
			                    // The package name and id are read back from the tapped row's
			                    // views, so they depend on what PaketAdaptor3 puts into R.id.nama
			                    // and R.id.idas.
			                    TextView namaView = (TextView) view.findViewById(R.id.nama);
			                    String namaDes = namaView.getText().toString();

			                    TextView idasView = (TextView) view.findViewById(R.id.idas);
			                    String idas = idasView.getText().toString();

		                        // Checks the connection at the time of the tap.
		                        if (cd.isConnectingToInternet()) {
						        // JUDUL carries the row's nama text, JUDUL2 its idas text, JUDUL3
						        // a fixed courier label and JUDUL4 the weight in kilograms as
						        // text.
						        Intent in = new Intent(HasilOngkirto.this, ActivityCheckout.class);
						        in.putExtra(JUDUL, namaDes);
						        in.putExtra(JUDUL2, idas);
						        in.putExtra(JUDUL3, "TIKI");
						        in.putExtra(JUDUL4, ""+ttb);
			                    startActivity(in);

								overridePendingTransition(R.anim.open_next,
										R.anim.close_next);
		                        } else {
		                            showAlertDialog(HasilOngkirto.this, "No Internet Connection",
		                                    "You don't have internet connection.", false);
		                        }
			                }
			     
			        });
			
				}
			});

		}

	}

	  public class getDataTask extends AsyncTask<Void, Void, Void> {
		  @Override
		  protected Void doInBackground(Void... params) {
		  // berat is written here, and AsyncTask runs onPostExecute only after this method
		  // returns.
		  getDataFromDatabase();
		  // the cart is read once: release the database now
		  dbhelper.close();
		  return null;
		  }
		     
		  @Override
		  protected void onPostExecute(Void result) {
				// Each value is appended as it is, without URL encoding. url is static, so the
				// last instance to set it decides what LoadInbox fetches.
				url = "http://shipping-api.example/ongkirpro/hasiltiki.php?kota="+Constant.clocation+"&kotaa="+idpcto+"&berat="+berat+"&kurir="+kurir;
				new LoadInbox().execute();
			 }
	
	  } 
}
