/*
 * Signs a user in against the server and keeps them signed in through SessionManager. onCreate
 * goes straight to MainActivity when the session already reports a login; otherwise it wires up
 * the form. The login button checks both fields, builds the static url and form strings, and
 * starts LoadInbox. LoadInbox reads those strings off the main thread and pulls an iduser from the
 * reply into the shared id field. onPostExecute then either stores that id in the session and
 * opens MainActivity, or shows an error toast. The back key leaves for the home screen and ends
 * the process.
 */
package com.rendazo.onbelabs.melody.ecommerce;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class login extends Activity {

    SessionManager session;
    private ProgressDialog pDialog;
    EditText user, pass;
    Button btnlogin, regisGuru, regisSiswa;
    TextView btnregis;
    /**
     * Written by the login click handler just before LoadInbox starts and read in doInBackground,
     * so both must be set before each execute call.
     */
    static String url, form;
    /**
     * Only id is used here; LoadInbox writes it in the background and reads it again in
     * onPostExecute.
     */
    String foto, level, idserver, nama, id;
    public static final String TAG_CONTACTS = "info";
    public static final String TAG_IDUSER = "iduser";
    ArrayList<HashMap<String, String>> contactList;
    JSONArray contacts = null;
    static final String JUDUL11 = "a";
    static final String JUDUL12 = "b";
    static final String JUDUL13 = "c";
    static final String JUDUL14 = "d";
    static final String JUDUL15 = "e";
    Boolean isInternetPresent = false;
    ConnectionDetector cd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        session = new SessionManager(getApplicationContext());
        cd = new ConnectionDetector(getApplicationContext());
        // This check only warns with a toast; the login button checks the connection again before
        // each request.
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent == false) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
        // With a stored login the activity opens MainActivity and finishes, so the form is not
        // shown to the user.
        if (session.isLoggedIn()) {
            Intent in = new Intent(this, MainActivity.class);
            startActivity(in);
            finish();
        }

        user = (EditText) findViewById(R.id.loginEmail);
        pass = (EditText) findViewById(R.id.loginPassword);
        btnregis = (TextView) findViewById(R.id.btnLinkToRegisterScreen);
        btnregis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(login.this, RegisterActivity.class);
                startActivity(in);
            }
        });

        btnlogin = (Button) findViewById(R.id.btnlogin);
        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each blank field gets its own error mark, so both are flagged when both are
                // empty; the request below runs only when neither is blank.
                if (user.getText().toString().equalsIgnoreCase("")) {
                    user.setError("Field can't be blank.");
                }
                if (pass.getText().toString().equalsIgnoreCase("")) {
                    pass.setError("Field can't be blank.");
                }
                if (!user.getText().toString().equalsIgnoreCase("") && !pass.getText().toString().equalsIgnoreCase("")) {
                    String suser = user.getText().toString();
                    String spass = pass.getText().toString();
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent == true) {
                        // url utama
                        try {
                            url = Constant.AdminPageURL + "/api/checklogin.php";
                            // Both values are URL-encoded so characters such as & and = cannot
                            // split the form; for example user "a b" and pass "x&y" give
                            // "user=a+b&pass=x%26y".
                            form = "user=" + URLEncoder.encode(suser, "UTF-8")
                                    + "&pass=" + URLEncoder.encode(spass, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            // Without an encoded form there is nothing to send, so no request
                            // starts.
                            return;
                        }
                        new LoadInbox().execute();
                    } else {
                        Toast.makeText(login.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });
    }

    class LoadInbox extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            pDialog = new ProgressDialog(login.this);
            pDialog.setMessage("Please wait..");
            pDialog.setIndeterminate(true);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // a new attempt starts without the id of an earlier one
            id = null;
            JSONParser jParser = new JSONParser();
            // The reply must hold an array under "info"; each entry's "iduser" is copied into id,
            // so with several entries the last one wins.
            JSONObject json = jParser.getJSONFromUrl(url, form);
            try {
                contacts = json.getJSONArray(TAG_CONTACTS);
                for (int i = 0; i < contacts.length(); i++) {
                    JSONObject c = contacts.getJSONObject(i);
                    id = c.getString(TAG_IDUSER);

                }

            } catch (JSONException e) {
                // On a malformed reply, id keeps whatever was set before the error, which is null
                // when no entry was read.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.dismiss();
            // A null id means the reply had no usable entry, an empty "info" array included, and
            // is treated as a failed login.
            if (id == null) {
                Toast.makeText(login.this, "Invalid username or password / not verified by admin", Toast.LENGTH_SHORT).show();
            } else {
                // The id read from the server is what the session stores; MainActivity starts, but
                // this activity is not finished here.
                session.createLoginSession(id, "pass");
                Intent in = new Intent(login.this, MainActivity.class);
                startActivity(in);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back opens the home screen, finishes this activity and then stops the whole process
            // with System.exit, so no earlier screen reappears.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            finish();
            System.exit(0);

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
