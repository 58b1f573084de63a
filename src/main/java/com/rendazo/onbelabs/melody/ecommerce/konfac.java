/*
 * Lists records fetched from the server for this device under the title Payment Confirmation, and
 * opens a detail screen for the one tapped. onCreate builds the request URL from
 * Constant.Konfirmasi and the phone's device ID, then starts LoadInbox. Its doInBackground fetches
 * the reply through JSONParser and turns each element of the "info" array into a twelve-entry map
 * in contactList. onPostExecute hides the progress header, warns on a parse failure and binds the
 * list to a PaketAdaptor23. A row tap reads the row's text back out of its views and starts
 * okekonf with twelve extras, but only while a connection exists.
 */
package com.rendazo.onbelabs.melody.ecommerce;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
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

public class konfac extends Activity {
	private ProgressDialog pDialog;

	/**
	 * Static, so every instance shares it: onCreate sets it before the task starts, and
	 * doInBackground reads it on the worker thread.
	 */
	static String url;
	Utils utils;
	static String NAMA;
	/**
	 * Intent extra keys. JUDUL2 ("b") is read on arrival, and all twelve, "a" to "l", label the
	 * values handed to okekonf on a row tap.
	 */
	static final String JUDUL ="a" ;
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
	
	
	
	HashMap<String, String> user = null;
	SessionManager session;
	/**
	 * JSON keys of each record in the "info" array, reused as the keys of each row map given to
	 * PaketAdaptor23; a record lacking any of the twelve stops parsing at that record.
	 */
	public static final String TAG_IDPAKET= "ID";
	public static final String TAG_NAMA = "Name";
	public static final String TAG_Alamat = "Alamat";
	public static final String TAG_Kota = "Kota";
	public static final String TAG_Provinsi = "Provinsi";
	public static final String TAG_Resi = "Number_of_people";
	public static final String TAG_Tanggal = "Date_n_Time";
	public static final String TAG_Phone = "Phone_number";
	public static final String TAG_Order = "Order_list";
	public static final String TAG_Comment = "Comment";
	public static final String TAG_Email = "Email";
	public static final String TAG_Status = "Status";
	public static final String TAG_CONTACTS = "info";
	String idpaket;
	JSONArray contacts = null;
	/**
	 * Filled on the worker thread by doInBackground and read afterwards on the UI thread, when the
	 * adapter is built over it.
	 */
	ArrayList<HashMap<String, String>> contactList;
	 ListView lv;

	 PaketAdaptor23 adapter;
	 /**
	  * id is set from extra "b" in onCreate, then overwritten by doInBackground with each record's
	  * ID in turn, so after a load it holds the last record's ID.
	  */
	 String id, link;
	 Boolean isInternetPresent = false;
	 ConnectionDetector cd;
	 LinearLayout linlaHeaderProgress ;
	 TextView name2;
		@Override
		protected void onCreate(Bundle savedInstanceState) {	
		    super.onCreate(savedInstanceState);
			setContentView(R.layout.lv);
			session = new SessionManager(getApplicationContext());
	        user = session.getUserDetails();
	       
		
			ActionBar actionBar = getActionBar();
			actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header)));
			actionBar.setTitle("Payment Confirmation");
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			cd = new ConnectionDetector(getApplicationContext());
	        // Row taps check the connection again when they happen.
	        isInternetPresent = cd.isConnectingToInternet();
		 
			
			lv = (ListView) findViewById(R.id.list);
			contactList =  new ArrayList<HashMap<String, String>>();
			Intent gu =getIntent();
			id = gu.getStringExtra(JUDUL2);
			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
	        // If getDeviceId returns null, string concatenation below turns it into the text
	        // "null" in the query.
	        String device_id = tm.getDeviceId();
	       
			// Example: a device ID of 358240 gives Constant.Konfirmasi + "?id=358240"; the value
			// is appended without URL encoding.
			url = Constant.Konfirmasi + "?"+ "id="+device_id;
			// The task reads url, so the assignment above has to come first.
			new LoadInbox().execute();	
			
			

		}
		/**
		 * Adds nothing beyond the default handling.
		 */
		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
		}
		@Override
	    public void onBackPressed() {
			super.onBackPressed();
			  // Called after super so this pair replaces the default exit animation; the Up arrow
			  // in onOptionsItemSelected uses the same pair.
			  overridePendingTransition(R.anim.open_main, R.anim.close_next);
	    }
	  
	   
	  
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			boolean result = true;
			// Home is the action-bar Up arrow and closes the screen like Back; any other item goes
			// to the framework, whose answer is returned.
			switch (item.getItemId()) {

			case android.R.id.home:
				finish();
				overridePendingTransition(R.anim.open_main, R.anim.close_next);
				break;

			default:
				result = super.onOptionsItemSelected(item);
			}

			return result;
		}
		/**
		 * The result string is null on success and the exception text on a parse failure;
		 * onPostExecute only tests it against null.
		 */
		class LoadInbox extends AsyncTask<String, String, String> {
	  
	        protected void onPreExecute() {
	            super.onPreExecute();
	          // Kept in a field because onPostExecute hides this same view, so this lookup has to
	          // run first.
	          linlaHeaderProgress=(LinearLayout) findViewById(R.id.linlaHeaderProgress);
				linlaHeaderProgress.setVisibility(View.VISIBLE);
	  
	        }
	  
	        protected String doInBackground(String... args) {
	  
	            JSONParser jParser = new JSONParser();
	            JSONObject json = jParser.getJSONFromUrl(url);
	           
	  
	            try {
	           // A missing "info" key throws JSONException, which is caught below and leaves an
	           // empty list. A failed fetch gives an empty json object, so it ends there too.
	           contacts = json.getJSONArray(TAG_CONTACTS);
	                 
	                    // looping through All Contacts
			            for(int i = 0; i < contacts.length(); i++){
			                // Each element must be an object holding all twelve keys. The first
			                // missing key throws, which keeps the records already added in
			                // contactList, so a partial list is shown together with the failure
			                // toast.
			                JSONObject c = contacts.getJSONObject(i);
			                 
			                // Storing each json item in variable
					        id = c.getString(TAG_IDPAKET);
			                // The remaining eleven values are read the same way; getString
			                // converts non-string JSON values to text.
			                String nama = c.getString(TAG_NAMA);
			                String alamat = c.getString(TAG_Alamat);
			                String kota = c.getString(TAG_Kota);
			                String provinsi = c.getString(TAG_Provinsi);
			                String resi = c.getString(TAG_Resi);
			                String tanggal = c.getString(TAG_Tanggal);
			                String hp = c.getString(TAG_Phone);
			                String order = c.getString(TAG_Order);
			                String komen = c.getString(TAG_Comment);
			                String email = c.getString(TAG_Email);
			                String status = c.getString(TAG_Status);
			             
			                
			                
			                // creating new HashMap
			                HashMap<String, String> map = new HashMap<String, String>();
			                
			              
							
			                // adding each child node to HashMap key => value
			                map.put(TAG_IDPAKET, id);
			                map.put(TAG_NAMA,  nama);
			                map.put(TAG_Alamat,  alamat);
			                map.put(TAG_Kota,   kota);
			                map.put(TAG_Provinsi,  provinsi);
			                map.put(TAG_Resi,  resi);
			                map.put(TAG_Tanggal,  tanggal);
			                map.put(TAG_Phone, hp);
			                map.put(TAG_Order, order);
			                map.put(TAG_Comment, komen);
			                map.put(TAG_Email, email);
			                map.put(TAG_Status,  status);
			               
								
							
							
			                // adding HashMap to ArrayList
			                contactList.add(map);
			            }
						// A whole read returns null; a parse error returns its text, and onPostExecute
						// then tells the user.
						return null;
							
						} catch (JSONException e) {
			            e.printStackTrace();
			            return e.toString();
			        }
					}
	  
	        /**
	         * After completing background task update results to UI
	         * */
	        protected void onPostExecute(final String error) {
	        	// Hidden on both outcomes, before the failure check.
	        	linlaHeaderProgress.setVisibility(View.GONE);
	        	// null when the reply was read whole
	        	if (error != null) {
	        		Toast.makeText(konfac.this, "Data gagal dimuat, coba lagi.", Toast.LENGTH_SHORT).show();
	        	}
	            // onPostExecute already runs on the UI thread, so runOnUiThread executes this at
	            // once rather than queuing it.
	            runOnUiThread(new Runnable() {
	                public void run() {
	                    // A fresh adapter wraps contactList, which includes any rows added before
	                    // a parse error.
	                    adapter = new PaketAdaptor23 (konfac.this, contactList);
	                    adapter.notifyDataSetChanged();
						lv.setAdapter(adapter);
						lv.invalidateViews();
						  
				// The listener is attached only after a load finishes, so taps before then do
				// nothing.
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent,
							View view, int pos, long rowId) {

						// Values are read back from the tapped row's TextViews, not from
						// contactList, so they are the text the adapter shows. Each of these IDs
						// must exist in the row layout; otherwise findViewById returns null and
						// the chained call throws.
						String id =( (TextView) view.findViewById(R.id.idas))
								.getText().toString();
						String nama =( (TextView) view.findViewById(R.id.nama))
								.getText().toString();
						String alamat =( (TextView) view.findViewById(R.id.alamat))
								.getText().toString();
						String kota =( (TextView) view.findViewById(R.id.kota))
								.getText().toString();
						String provinsi =( (TextView) view.findViewById(R.id.provinsi))
								.getText().toString();
						String resi =( (TextView) view.findViewById(R.id.resi))
								.getText().toString();
						String tanggal =( (TextView) view.findViewById(R.id.tanggal2))
								.getText().toString();
						String hp =( (TextView) view.findViewById(R.id.phone))
								.getText().toString();
						String order =( (TextView) view.findViewById(R.id.order))
								.getText().toString();
						String komen =( (TextView) view.findViewById(R.id.comment))
								.getText().toString();
						String email =( (TextView) view.findViewById(R.id.email))
								.getText().toString();
						String status =( (TextView) view.findViewById(R.id.status))
								.getText().toString();
						
							
						
						

						// Without a connection at the time of the tap, tapping a row does nothing.
						if (cd.isConnectingToInternet()) {
							// Built only after the connection check above, at the moment of the
							// tap.
							Intent in = new Intent(konfac.this,
									okekonf.class);
							// The twelve values go out in the order they were read, from "a" for
							// the ID to "l" for the status.
							in.putExtra(JUDUL, ""+id);
									in.putExtra(JUDUL2, ""+nama);
									in.putExtra(JUDUL3, ""+alamat);
									in.putExtra(JUDUL4, ""+kota);
									in.putExtra(JUDUL5, ""+provinsi);
									in.putExtra(JUDUL6, ""+resi);
									in.putExtra(JUDUL7, ""+tanggal);
									in.putExtra(JUDUL8, ""+hp);
									in.putExtra(JUDUL9, ""+order);
									in.putExtra(JUDUL10, ""+komen);
									in.putExtra(JUDUL11, ""+email);
									in.putExtra(JUDUL12, ""+status);
							startActivity(in);

						} 
					}
				});	
	                    
	                }
	            });
	          
	        }
	  
		}
	  
	  
}
