/*
 * Shows a read-only list of shipping packages and prices for the current cart. onCreate opens the
 * database, reads the destination and courier extras and starts getDataTask. That task sums the
 * cart weights in the background, closes the database, builds the request url and then starts
 * LoadInbox. LoadInbox downloads the JSON reply and turns each service into a row map in
 * contactList. Once done, it binds PaketAdaptor3 and hides the weight texts. url and
 * Sub_total_weight are static and so shared by every instance of this activity. Rows get no tap
 * handler.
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HasilOngkirowahana2  extends Activity{
    private ProgressDialog pDialog;
    ListView lv;
    JSONArray contacts = null;
    JSONObject contactss = null;
    public static final String TAG_CONTACTS = "rajaongkir";
    public final static String TAG_PAKET_NAMA = "value";
    public static final String TAG_IDPAKET = "service";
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
    /**
     * Assigned in getDataTask.onPostExecute before LoadInbox, which reads it, is started.
     */
    static String url;
    ArrayList<HashMap<String, String>> contactList;
    DBHelper dbhelper;
    /**
     * Holds one parsed weight per database row, with index i matching row i of data, and is
     * emptied before each sum.
     */
    static ArrayList<Integer> Sub_total_weight = new ArrayList<Integer>();
    ArrayList<ArrayList<Object>> data;
    static String NAMA;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    PaketAdaptor3 adapter;
    String link;
    /**
     * berat totals the weight column over all rows and is 0 for an empty table.
     */
    int bberat,berat;
    String nama,idpaket, idpcto, id,kurir;
    LinearLayout linlaHeaderProgress;
    float ttb;
    TextView tx, tx2;
    int qt = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lvv);
        cd = new ConnectionDetector(getApplicationContext());
        // get Internet status
        isInternetPresent = cd.isConnectingToInternet();

        dbhelper = new DBHelper(this);
        try {
            dbhelper.openDataBase();
        } catch (SQLException sqle) {
            // Rethrowing leaves onCreate early, before the views are found and the task starts.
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
        bar.setTitle("Daftar Paket Ongkir");
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setHomeButtonEnabled(true);

        Intent in = getIntent();
        // idpcto becomes the encoded kotaa parameter and kurir the kurir parameter of url.
        idpcto = in.getStringExtra(JUDUL);
        kurir = in.getStringExtra(JUDUL5);

        new getDataTask().execute();

    }


    void clearData() {
        // Needed so that Sub_total_weight.get(i) in getDataFromDatabase reads this pass's value,
        // not one from a previous call.
        Sub_total_weight.clear();
    }

    private static String encodeParam(String value) {
        try {
            // null is encoded as the text "null"; UTF-8 support is guaranteed, so the checked
            // exception is only rewrapped.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void getDataFromDatabase() {
        berat = 0;
        clearData();
        data = dbhelper.getAllData();
        for (int i = 0; i < data.size(); i++) {
            ArrayList<Object> row = data.get(i);
            // Integer.parseInt throws NumberFormatException if column 4 is not an integer. Rows of
            // 500, 700 and 300 give berat 1500.
            Sub_total_weight.add(Integer.parseInt(row.get(4).toString()));
            berat += Sub_total_weight.get(i);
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
        boolean result;
        switch (item.getItemId()) {
            // Up navigation finishes this screen with an animation; other menu items fall through
            // to the default.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.open_main, R.anim.close_next);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    class LoadInbox extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread show the progress layout
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            linlaHeaderProgress  = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
            // showing refresh animation before making http call
            linlaHeaderProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... args) {

            JSONParser jParser = new JSONParser();
            // Blocks the background thread on the request; the reply's TAG_CONTACTS object holds a
            // results array whose entries each have a costs array.
            JSONObject json = jParser.getJSONFromUrl(url);

            try {
                contactss = json.getJSONObject(TAG_CONTACTS);
                contacts = contactss.getJSONArray("results");

                // Each service of each result yields one row, so costs arrays of sizes 2 and 2
                // give 4 rows. Only element 0 of a service's cost array is used.
                for (int u = 0; u < contacts.length(); u++) {
                    JSONObject result = contacts.getJSONObject(u);
                    JSONArray costs = result.getJSONArray("costs");
                    for (int d = 0; d < costs.length(); d++) {
                        JSONObject service = costs.getJSONObject(d);
                        nama = service.getString(TAG_IDPAKET);
                        JSONArray cost = service.getJSONArray("cost");
                        JSONObject firstCost = cost.getJSONObject(0);
                        idpaket = firstCost.getString("value");

                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put(TAG_PAKET_NAMA, idpaket);
                        map.put(TAG_IDPAKET, nama);
                        // Under TAG_PAKET_NAMA the row holds the first cost's value, and under
                        // TAG_IDPAKET the service name; these are the keys PaketAdaptor3 receives.
                        contactList.add(map);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Any JSONException stops parsing and passes its message on as the error. Rows
                // added so far remain and are still displayed.
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String error) {
            // The progress layout is hidden whether or not loading succeeded, and a Toast appears
            // only when doInBackground returned an error text.
            linlaHeaderProgress.setVisibility(View.GONE);
            // null when the reply was read whole
            if (error != null) {
                Toast.makeText(HasilOngkirowahana2.this, "Data gagal dimuat, coba lagi.", Toast.LENGTH_SHORT).show();
            }
            // This already runs on the UI thread, so the runnable executes at once.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    adapter = new PaketAdaptor3(HasilOngkirowahana2.this,
                            contactList);
                    adapter.notifyDataSetChanged();
                    lv.setAdapter(adapter);
                    lv.invalidateViews();

                    // The weight text is filled (berat 2000 gives 2.0), and then both texts are
                    // hidden, leaving only the list visible.
                    float bc =Float.parseFloat(""+berat);
                    ttb = bc / 1000;
                    tx.setText("Berat Ongkir: " + ttb + " KG");
                    tx2.setText("Harga ongkir di bawah terhitung otomatis dengan berat pesanan");
                    tx.setVisibility(View.GONE);
                    tx2.setVisibility(View.GONE);



                }
            });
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

            // Built on the UI thread once the sum is final, so berat in the query is the complete
            // total.
            url = "http://shipping-api.example/ongkirpro/hasilwahana.php?kota=" + Constant.clocation
                    + "&kotaa=" + encodeParam(idpcto) + "&berat=" + berat + "&kurir=" + kurir;

            // LoadInbox starts only from here, after url holds this request.
            new LoadInbox().execute();

        }
    }

}
