/*
 * Lists the shipping packages and prices for the cart's total weight as a view-only screen.
 * onCreate takes a destination and a courier from the launching intent and starts getDataTask,
 * which sums the cart weights from the database off the UI thread and only then builds the request
 * URL and starts LoadInbox. LoadInbox downloads the JSON, flattens every cost entry into
 * contactList and binds it to the list. The weight labels are filled and then hidden, and no row
 * tap handler is set, so choosing a package leads nowhere from here.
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

public class HasilOngkiresl2 extends Activity {

	static String NAMA ;
	//JSON Node Names
	public static final String TAG_CONTACTS = "rajaongkir";
	/**
	 * The package name is read from each cost entry under this key and stored in each row map
	 * under the same key.
	 */
	public static final String TAG_IDPAKET = "service";
	/**
	 * The price is read from the first cost element under this key and stored in the row map under
	 * the same key.
	 */
	public static final String TAG_PAKET_NAMA = "value";

	
	/**
	 * Static; set on the UI thread after the weight sum and read by LoadInbox's background thread.
	 */
	static String url = null;
	
	ConnectionDetector cd;
	/**
	 * nama and idpaket are rewritten for each parsed package, so only the last values remain after
	 * parsing.
	 */
	String link, id, nama, kurir,idpaket, idpcto;
	ListView lv; 
	TextView name2, tx, tx2;
	/**
	 * One map per package, built in LoadInbox.doInBackground and bound to the list afterwards.
	 */
	ArrayList<HashMap<String, String>> contactList;
	
	LinearLayout linlaHeaderProgress;
	float ttb;
	PaketAdaptor3 adapter;
	// contacts JSONArray
	JSONArray contacts = null;
	JSONObject contactss = null;
	
	Boolean isInternetPresent = false;
	
	/**
	 * Only "a" and "e" are read in this class; the rest are declared but not written anywhere
	 * here.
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
    
    ArrayList<ArrayList<Object>> data;
	DBHelper dbhelper;
	
	/**
	 * A static list shared across instances of this class, emptied at the start of every database
	 * read.
	 */
	static ArrayList<Integer> Sub_total_weight = new ArrayList<Integer>();
	
	 int bberat;
	 /**
	  * Sum of column 4 across all cart rows, shown divided by 1000.
	  */
	 int berat;
	 private ProgressDialog pDialog;
	    int qt = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lvv);
		
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
		
		dbhelper = new DBHelper(this);
		// Rethrowing keeps an open failure fatal to onCreate.
		try {
	          dbhelper.openDataBase();
	      } catch(SQLException sqle) {
	          throw sqle;
	     }
        lv = (ListView) findViewById(R.id.list);
        contactList = new ArrayList<HashMap<String, String>>();
        tx = (TextView) findViewById(R.id.textView2);
        tx2 = (TextView) findViewById(R.id.textView3);
        
        tx.setText("");
        tx2.setText("");   
        
        ActionBar bar = getActionBar();
        bar.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.header)));
        bar.setTitle("Daftar Paket Ongkir");
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setHomeButtonEnabled(true);
        
        Intent in = getIntent();
        // Both values go into the query string as they are; absent extras appear there as "null".
        idpcto  = in.getStringExtra(JUDUL);
        kurir  = in.getStringExtra(JUDUL5);
			
		// Starting the network load from this task's completion guarantees the weight sum exists
		// first.
		new getDataTask().execute();
      
	}
	void clearData() {
    	Sub_total_weight.clear();
    }
	/**
	 * Worker-thread read of the whole cart; for example, weights of 250, 250 and 1000 give berat
	 * 1500. A weight that is not an integer string throws NumberFormatException.
	 */
	public void getDataFromDatabase(){

		// Zeroed so each run starts a new total.
		berat = 0;
	
		clearData(); 

		data = dbhelper.getAllData();
	
		// sum the weights of all cart rows
		for(int i=0;i<data.size();i++) {

			ArrayList<Object> row = data.get(i);

         Sub_total_weight.add(Integer.parseInt(row.get(4).toString()));
         // get(i) returns the entry just added only because the list was emptied beforehand.
         berat = berat+Sub_total_weight.get(i);
         

		}
		 
	
    }
	
	/**
     * Class with extends AsyncTask class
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

           
            
            // Built on the UI thread once the weight is known; it carries the origin from
            // Constant.clocation and the unscaled weight.
            url = "http://ongkir.example/ongkirpro/hasilesl.php?kota="+Constant.clocation+"&kotaa="+idpcto+"&berat="+berat+"&kurir="+kurir;
            new LoadInbox().execute();
           
        }

    }
    
    /**
     * Builds and shows a dialog whose OK button only closes it.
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
        switch (item.getItemId()) {
        // Home closes this activity with the open_main and close_next animations.
        case android.R.id.home:
            finish();
            overridePendingTransition(R.anim.open_main, R.anim.close_next);
            return true;
 
        default:
            return super.onOptionsItemSelected(item);
        }
    }
	
	class LoadInbox extends AsyncTask<String, String, String> {
   	 
        /**
         * Before starting background thread show the progress indicator
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            
        	// onPostExecute hides this same view, which works because onPreExecute runs before it.
        	linlaHeaderProgress = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
            linlaHeaderProgress.setVisibility(View.VISIBLE);
        }
        @Override
        protected String doInBackground(String... args) {
            
            JSONParser jParser = new JSONParser();

            // Getting JSON from URL
            JSONObject json = jParser.getJSONFromUrl(url);
            

	         try {

	        		// A JSONException here is logged and returned. Entries added before the failure
	        		// stay, so the list can be partial.
	        		contactss = json.getJSONObject("rajaongkir");
	        			
	             contacts = contactss.getJSONArray("results");
	             	// looping through All Contacts
	          for (int i = 0; i < contacts.length(); i++) {
	              JSONObject result = contacts.getJSONObject(i);
	              JSONArray costs = result.getJSONArray("costs");
	              
	              for (int d = 0; d < costs.length(); d++) {
	            	  JSONObject service = costs.getJSONObject(d);
	            	  
	            	  nama = service.getString(TAG_IDPAKET);
	            	  
	            	  JSONArray cost = service.getJSONArray("cost");
	            	  // Only index 0 of each cost array is read; an empty array raises
	            	  // JSONException and stops parsing.
	            	  JSONObject firstCost = cost.getJSONObject(0);
	            	  idpaket = firstCost.getString(TAG_PAKET_NAMA);
	            	  
	            	  HashMap<String, String> map = new HashMap<String, String>();

	                      // Adding value HashMap key => value
	            	  map.put(TAG_PAKET_NAMA, idpaket);
	            	  map.put(TAG_IDPAKET, nama);
	            	  
	            	  // adding HashList to ArrayList
	            	 contactList.add(map);
	              }
	          }
	   
	          
	         } catch (JSONException e) {
	             e.printStackTrace();
	             // Returning the message tells onPostExecute to show the failure toast.
	             return e.toString();
	         } 
	    	
			return null;
	    }
	
	

    	/**
    	 * After completing background task hide the progress indicator
    	 * **/
    	@Override
    	protected void onPostExecute(String error) {
    		linlaHeaderProgress.setVisibility(View.GONE);
    		// null when the reply was read whole
    		if (error != null) {
    			// The list is bound below regardless, so a partial result is still displayed.
    			Toast.makeText(HasilOngkiresl2.this, "Data gagal dimuat, coba lagi.", Toast.LENGTH_SHORT).show();
    		}
    		
    		
            // Already on the UI thread here, so the Runnable runs immediately.
            runOnUiThread(new Runnable() {
              public void run() {
            	  // update ListView
            	  
            	  adapter = new PaketAdaptor3(HasilOngkiresl2.this, contactList);
                  adapter.notifyDataSetChanged(); 
                  
                  lv.setAdapter(adapter); 
                  lv.invalidateViews();
                  
                  // The integer sum becomes a float so that dividing by 1000 keeps decimals: 1500
                  // gives 1.5.
                  ttb = Float.parseFloat(""+berat) ;
            	 
                
            	  
            	  ttb = ttb/1000;
            	  
            	  tx.setText("Berat Ongkir: "+ttb+" KG");
            	  tx2.setText("Harga ongkir di bawah terhitung otomatis dengan berat pesanan");
            	  
            	  // The labels are set and then hidden, so this screen shows only the package
            	  // list.
            	  tx.setVisibility(View.GONE);
            	  tx2.setVisibility(View.GONE);
        			

              }
            });
    		
    	}
    	
    	}
}
