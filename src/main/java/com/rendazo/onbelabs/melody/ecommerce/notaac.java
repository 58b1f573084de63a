/*
 * Lists the e-nota orders stored on the server for this device and opens one in okenota when it is
 * tapped. onCreate builds the request url from the phone's device id and starts LoadInbox.
 * doInBackground turns each entry of the reply's "info" array into a HashMap keyed by the TAG_
 * names and appends it to contactList. onPostExecute hides the progress row, shows a toast if
 * parsing failed, and binds contactList to the ListView through PaketAdaptor23. A tap reads twelve
 * values back from the row's TextViews and passes them to okenota under the keys JUDUL to JUDUL12,
 * which match the keys okenota reads.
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

public class notaac extends Activity {

    /**
     * Name of the JSON array in the server reply that holds one object per order.
     */
    public static final String TAG_CONTACTS = "info";
    /**
     * Intent extra keys; okenota reads the same one-letter keys, so a change here must be made
     * there too.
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
    Utils utils;
    String link;
    LinearLayout linlaHeaderProgress;
    JSONArray contacts = null;
    /**
     * Created once in onCreate and only appended to, so it holds the rows of the single load that
     * onCreate starts.
     */
    ArrayList<HashMap<String, String>> contactList;
    ListView lv;
    SessionManager session;
    PaketAdaptor23 adapter;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * Starts as the intent extra under JUDUL2, then each parsed entry overwrites it with that
     * entry's ID.
     */
    String id;
    HashMap<String, String> user;
    /**
     * Static and set in onCreate before LoadInbox runs, which reads it in doInBackground.
     */
    static String url;
    static String NAMA;
    String idpaket;
    public static final String TAG_IDPAKET = "ID";
    public static final String TAG_NAMA = "Name";
    public static final String TAG_Alamat = "Alamat";
    public static final String TAG_Kota = "Kota";
    public static final String TAG_Provinsi = "Provinsi";
    /**
     * Each TAG_ value is both the JSON field name read from the reply and the map key the row
     * value is stored under.
     */
    public static final String TAG_Resi = "Number_of_people";
    public static final String TAG_Tanggal = "Date_n_Time";
    public static final String TAG_Phone = "Phone_number";
    public static final String TAG_Order = "Order_list";
    public static final String TAG_Comment = "Comment";
    public static final String TAG_Email = "Email";
    public static final String TAG_Status = "Status";
    private ProgressDialog pDialog;
    TextView name2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lv);
        // session class instance
        session = new SessionManager(getApplicationContext());
        // user holds the session's details, but the list request below is keyed only by the device
        // id.
        user = session.getUserDetails();
        // Show Application Actionbar
        ActionBar bar = getActionBar();
        bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header)));
        bar.setTitle("E-Nota");
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setHomeButtonEnabled(true);

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        lv = (ListView) findViewById(R.id.list);
        contactList = new ArrayList<HashMap<String, String>>();
        Intent in = getIntent();
        //dapatkan nilai yg di kirim melalui intent
        id = in.getStringExtra(JUDUL2);
        // getDeviceId needs the READ_PHONE_STATE permission; its value becomes the id query
        // parameter, so a device id 12345 gives Constant.ENOTA + "?id=12345".
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String device_id = tm.getDeviceId();
        url = Constant.ENOTA + "?id=" + device_id;
        new LoadInbox().execute();
    }

    // When Changes Happen in Screen
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // When User Press Back Key
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    // When User Press Action Bar Buttons
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // When User press Back App Icon
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.open_main, R.anim.close_next);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    class LoadInbox extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Looked up here so that onPostExecute can hide the same progress row again.
            linlaHeaderProgress = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
            linlaHeaderProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... args) {
            JSONParser jParser = new JSONParser();
            JSONObject json = jParser.getJSONFromUrl(url);
            try {
                // getString throws when a key is missing, so one incomplete entry stops the loop;
                // the rows added before it stay in contactList.
                contacts = json.getJSONArray(TAG_CONTACTS);
                for (int i = 0; i < contacts.length(); i++) {
                    JSONObject c = contacts.getJSONObject(i);
                    id = c.getString(TAG_IDPAKET);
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

                    // A new map per entry, so each row keeps its own values.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put(TAG_IDPAKET, id);
                    map.put(TAG_NAMA, nama);
                    map.put(TAG_Alamat, alamat);
                    map.put(TAG_Kota, kota);
                    map.put(TAG_Provinsi, provinsi);
                    map.put(TAG_Resi, resi);
                    map.put(TAG_Tanggal, tanggal);
                    map.put(TAG_Phone, hp);
                    map.put(TAG_Order, order);
                    map.put(TAG_Comment, komen);
                    map.put(TAG_Email, email);
                    map.put(TAG_Status, status);

                    contactList.add(map);

                }

            } catch (JSONException e) {
                e.printStackTrace();
                // A non-null result tells onPostExecute that parsing stopped early.
                return e.toString();
            }
            return null;
        }


        @Override
        protected void onPostExecute(String error) {
            // Hidden on both success and failure.
            linlaHeaderProgress.setVisibility(View.GONE);
            // null when the reply was read whole
            if (error != null) {
                // The list is still bound after the toast, showing any rows read before the
                // failure, or none.
                Toast.makeText(notaac.this, "Data gagal dimuat, coba lagi.", Toast.LENGTH_SHORT).show();
            }
            // onPostExecute already runs on the main thread, so runOnUiThread runs this block at
            // once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new adapter over the same contactList is made on each load.
                    adapter = new PaketAdaptor23(notaac.this, contactList);
                    adapter.notifyDataSetChanged();
                    lv.setAdapter(adapter);
                    lv.invalidateViews();
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Values come from the tapped row's TextViews, so they are whatever
                            // text the adapter put there, not the raw map entries.
                            String ids = ((TextView) view.findViewById(R.id.idas)).getText().toString();
                            String nama = ((TextView) view.findViewById(R.id.nama)).getText().toString();
                            String alamat = ((TextView) view.findViewById(R.id.alamat)).getText().toString();
                            String kota = ((TextView) view.findViewById(R.id.kota)).getText().toString();
                            String provinsi = ((TextView) view.findViewById(R.id.provinsi)).getText().toString();
                            String resi = ((TextView) view.findViewById(R.id.resi)).getText().toString();
                            String tanggal = ((TextView) view.findViewById(R.id.tanggal2)).getText().toString();
                            String hp = ((TextView) view.findViewById(R.id.phone)).getText().toString();
                            String order = ((TextView) view.findViewById(R.id.order)).getText().toString();
                            String komen = ((TextView) view.findViewById(R.id.comment)).getText().toString();
                            String email = ((TextView) view.findViewById(R.id.email)).getText().toString();
                            String status = ((TextView) view.findViewById(R.id.status)).getText().toString();

                            // Without a connection the tap does nothing and shows no message.
                            if (cd.isConnectingToInternet()) {

                                Intent i = new Intent(notaac.this, okenota.class);
                                // Prefixing "" turns each value into a String; key order must
                                // match what okenota reads, e.g. JUDUL12 carries status, which
                                // okenota compares with "1" and "0".
                                i.putExtra(JUDUL, "" + ids);
                                i.putExtra(JUDUL2, "" + nama);
                                i.putExtra(JUDUL3, "" + alamat);
                                i.putExtra(JUDUL4, "" + kota);
                                i.putExtra(JUDUL5, "" + provinsi);
                                i.putExtra(JUDUL6, "" + resi);
                                i.putExtra(JUDUL7, "" + tanggal);
                                i.putExtra(JUDUL8, "" + hp);
                                i.putExtra(JUDUL9, "" + order);
                                i.putExtra(JUDUL10, "" + komen);
                                i.putExtra(JUDUL11, "" + email);
                                i.putExtra(JUDUL12, "" + status);
                                startActivity(i);

                            }

                        }

                    });
                }
            });

        }
    }
}
