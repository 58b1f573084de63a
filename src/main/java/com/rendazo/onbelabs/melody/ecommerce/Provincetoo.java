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

/**
 * Screen listing provinces from a fixed URL. Tapping a row opens Citytoo with the province name
 * under "a", the incoming "b" extra under "b", and Constant.clocation under "c".
 */
public class Provincetoo extends Activity {
    private ProgressDialog pDialog;
    LinearLayout linlaHeaderProgress;
    JSONArray contacts = null;
    JSONObject contactss=null;

    /**
     * Filled on the background thread in doInBackground and read on the UI thread only after
     * onPostExecute, which AsyncTask runs after the background work ends.
     */
    ArrayList<HashMap<String, String>> contactList;
    PaketAdaptor adapter;

    public static final String TAG_CONTACTS = "rajaongkir";
    public static final String TAG_PAKET_NAMA = "province";
    public static final String TAG_IDPAKET = "province_id";

    /**
     * Static, so every instance of this class shares it. onCreate sets it before the task starts,
     * and the task reads it from here.
     */
    static String url;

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
    TextView name2;
    ListView lv;

    String idpaket;
    String link;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    String idc;
    String idp;
   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lv);


       ActionBar bar = getActionBar();
       bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header)));
       bar.setTitle("Provinsi Tujuan");
       bar.setDisplayHomeAsUpEnabled(true);
       bar.setHomeButtonEnabled(true);

		cd = new ConnectionDetector(getApplicationContext());
		// Row taps check the connection again when they happen.
		isInternetPresent = cd.isConnectingToInternet();
		getActionBar().setTitle("Provinsi Tujuan");
		lv = (ListView) findViewById(R.id.list);
		contactList = new ArrayList<HashMap<String, String>>();



		Intent in = getIntent();
		// Passed on unchanged as extra "b" when a row is tapped.
		idp = in.getStringExtra(JUDUL2);
		idc = in.getStringExtra(JUDUL);
		// No parameters, so every launch requests the same list.
		url = "http://ongkir.example/ongkirpro/cekProv.php";

		// Must stay last: the task reads url and adds to contactList, and both are set above.
		new LoadInbox().execute();

	}




	/**
	 * Shows a dialog with the given title and message. Its OK button only closes it.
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

		alertDialog.show();
	}


	/**
	 * Up finishes this screen with the return animation. Other items go to the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				this.finish();
				overridePendingTransition(R.anim.open_main, R.anim.close_next);
				break;

			default:
				result = super.onOptionsItemSelected(item);
		}
		return result;
	}



	/**
	 * Async task class to get json by making HTTP call
	 * */
	class LoadInbox extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress indicator
			linlaHeaderProgress = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
			linlaHeaderProgress.setVisibility(View.VISIBLE);
		}

		/**
		 * Adds one map per element of rajaongkir.results, keyed province_id and province. A
		 * JSONException stops the loop, but rows already added stay. Returns
		 * the error as text, or null when the reply was read whole.
		 */
		@Override
		protected String doInBackground(String... arg0) {

			JSONParser jParser = new JSONParser();
			JSONObject json = jParser.getJSONFromUrl(url);
			try {
				contactss = json.getJSONObject(TAG_CONTACTS);

				contacts = contactss.getJSONArray("results");

				// looping through All Contacts
				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					 // This field is overwritten on every pass, so after the loop it holds the
					 // last row's id.
					 idpaket = c.getString(TAG_IDPAKET);
					String paket_nama = c.getString(TAG_PAKET_NAMA);

					// tmp hashmap for single contact
					HashMap<String, String> contact = new HashMap<String, String>();


					// adding each child node to HashMap key => value
					contact.put(TAG_IDPAKET, idpaket);
					contact.put(TAG_PAKET_NAMA, paket_nama);



					// adding contact to contact list
					contactList.add(contact);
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
			// Hide the progress indicator
			linlaHeaderProgress.setVisibility(View.GONE);
			// null when the reply was read whole
			if (error != null) {
				Toast.makeText(Provincetoo.this, "Data gagal dimuat, coba lagi.", Toast.LENGTH_SHORT).show();
			}
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				// onPostExecute already runs on the UI thread, so this Runnable runs at once.
				public void run() {


					/**
					 * Updating parsed JSON data into ListView
					 * */
					adapter = new PaketAdaptor(Provincetoo.this, contactList);
					adapter.notifyDataSetChanged();

					// The click listener is set after the adapter, so it only ever sees loaded
					// rows.
					lv.setAdapter(adapter);
					lv.invalidateViews();

					// selecting single ListView item
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // getting values from selected ListItem
                            String namaDes = ((TextView) view.findViewById(R.id.nama)).getText().toString();

                            if (cd.isConnectingToInternet()) {
                                Intent in = new Intent(Provincetoo.this, Citytoo.class);
                                // The province name goes forward as text from the row's view, not
                                // the province_id.
                                in.putExtra(JUDUL, namaDes);
                                in.putExtra(JUDUL2, idp);
                                // "" + turns the value into a string; null becomes "null".
                                in.putExtra(JUDUL3, "" + Constant.clocation);
                                startActivity(in);
                                overridePendingTransition(R.anim.open_next, R.anim.close_next);
                            } else {
                                // Internet connection is not present
                                showAlertDialog(Provincetoo.this, "No Internet Connection",
                                        "You don't have internet connection.", false);
                            }
                        }
                    });
				}
			});

		}

	}

}
