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

/**
 * Fragment that fetches one info text from the admin API and shows it in a TextView.
 */
public class Home extends Fragment{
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
    public static final String TAG_CONTACTS = "info";
    public static final String TAG_IDPAKET = "infos";
    // contacts JSONArray
    JSONArray contacts = null;

    String idpaket = "";
	String link;
	TextView name2;
	LinearLayout linlaHeaderProgress;
	private ProgressDialog pDialog;
	ArrayList<HashMap<String, String>> contactList;
	ListView lv;
	static String url;
	static String NAMA;
	View root;
	TextView txl;
	
	public static Fragment newInstance(Context context) {
	    return new Home();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			
            root = inflater.inflate(R.layout.list, container,false);
            txl = (TextView) root.findViewById(R.id.info);
  			// Hashmap for ListView
  			contactList = new ArrayList<HashMap<String, String>>();
			// Set before the task starts, since doInBackground reads this static field.
			url = Constant.AdminPageURL + "/api/info.php";
	        // Calling async task to get json
	        new LoadInbox().execute();
	        return root;
		}
		/**
		 * Background Async Task to load the info text by making HTTP Request
		 * */
		class LoadInbox extends AsyncTask<String, String, String> {
	 
			/**
			 * Before starting background thread show the progress indicator
			 * */
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				linlaHeaderProgress = (LinearLayout) root.findViewById(R.id.linlaHeaderProgress);
				linlaHeaderProgress.setVisibility(View.VISIBLE);
			}
	 
			/**
			 * getting the info text from url
			 * */
			protected String doInBackground(String... args) {

				JSONParser jParser = new JSONParser();
				JSONObject json = jParser.getJSONFromUrl(url);

				try {
					// Getting Array of Contacts
					contacts = json.getJSONArray(TAG_CONTACTS);

					// looping through All Contacts
					for (int i = 0; i < contacts.length(); i++) {
						// idpaket is overwritten on each pass, so only the last entry's text is
						// shown.
						JSONObject c = contacts.getJSONObject(i);

						// Storing each json item in variable
						idpaket = c.getString(TAG_IDPAKET);
						// Turns HTML line breaks into newlines for the TextView.
						idpaket = idpaket.replaceAll("<br>", "\n");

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
				// hide the progress indicator after getting the info text
				linlaHeaderProgress.setVisibility(View.GONE);
				// null when the reply was read whole
				if (error != null) {
					Toast.makeText(root.getContext(), "Data gagal dimuat, coba lagi.", Toast.LENGTH_SHORT).show();
				}
				// If no entry was read, idpaket is still empty and so is the view.
				txl.setText(""+idpaket);

			}

		}
	}
