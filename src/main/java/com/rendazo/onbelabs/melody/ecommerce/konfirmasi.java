/*
 * Collects a payment confirmation for one order and posts it to the server. onCreate fills the
 * order field from extra "a" and wires two buttons. The submit button works only when the jumlah,
 * ke, dari and an fields are all non-empty; it then shows a progress dialog and calls doinput on a
 * new thread. The other button simply closes the screen. doinput sends five fields as a
 * url-encoded form to Constant.ukonf and returns a boolean, which decides whether the form stays
 * open with an error toast or shows the success toast and finishes.
 */
package com.rendazo.onbelabs.melody.ecommerce;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class konfirmasi extends Activity {
	EditText jumlah,dari,ke,idorder,an;
	Button btnRegister;
	Button btnRegister1;
	Button btnLinkToLogin;
	LinearLayout linlaHeaderProgress ;
	TextView registerErrorMsg;
	public static final String TAG_CONTACTS = "info";
	public static final String TAG_USER = "idname";
	public static final String TAG_EMAIL = "email";
	public static final String TAG_NAMA = "nama";
	public static final String TAG_ALAMAT = "alamat";
	public static final String TAG_Telepon = "nohp";
	public static final String TAG_KTP = "bbm";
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
	JSONArray contacts = null;
	String bbm;
	String email;
	String nama;
	String username;
	String nohp;
	String url2;
	ProgressDialog progressDialog;
	
	

@Override
public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_konfirmasi);
		ActionBar actionBar = getActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header)));
		actionBar.setTitle("Konfirmasi");
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		Intent ups = getIntent();
		
		// Extra "a" must be present, because a null here makes replaceAll throw.
		String sjudul = ups.getStringExtra(JUDUL) ;
		// The pattern is a regular expression with no special characters, so it removes the
		// literal prefix wherever it appears; for example "ID Pemesanan: 1045" becomes "1045".
		String idoderan = sjudul.replaceAll("ID Pemesanan: ", "");
		
		 
		
       

		jumlah = (EditText) findViewById(R.id.jumlah);
		idorder = (EditText) findViewById(R.id.idorder);
		an = (EditText) findViewById(R.id.an);
        dari = (EditText) findViewById(R.id.dari);
        ke = (EditText) findViewById(R.id.ke);
        btnRegister = (Button) findViewById(R.id.btnRegister);
        btnLinkToLogin = (Button) findViewById(R.id.btnLinkToLoginScreen);
        registerErrorMsg = (TextView) findViewById(R.id.register_error);
        // The stripped ID fills the order field, which stays editable before sending.
        idorder.setText(""+idoderan);
        
        
        btnRegister.setOnClickListener(new View.OnClickListener( ) {


			
	

			public void onClick(View view) {
			 
			// Only jumlah, ke, dari and an are checked, and the order field is sent as it stands.
			// Spaces count as filled, and when any checked field is empty the tap does nothing and
			// shows no message.
			if (!jumlah.getText().toString().equalsIgnoreCase("")&&
					!ke.getText().toString().equalsIgnoreCase("") && !dari.getText().toString().equalsIgnoreCase("")&& !an.getText().toString().equalsIgnoreCase(""))
			{
				
  			
  			// Kept in a field so that the UI-thread runnable below can dismiss it.
  			progressDialog = ProgressDialog.show(konfirmasi.this, "", "Proses.....", false);
  			// The request runs on its own thread because Android does not allow network access on
  			// the main thread; the result comes back through runOnUiThread.
  			Thread thread = new Thread(new Runnable(){
  	            public void run() {
  	                final boolean sent = doinput();

  	                // The success toast and finish() follow only a confirmation that the server took;
  	                // otherwise the form stays open to be sent again.
  	                runOnUiThread(new Runnable() {
  	                    public void run() {
  	                        // Checked first because dismiss is meant only for a dialog still
  	                        // showing.
  	                        if(progressDialog.isShowing()) {
  	                        	progressDialog.dismiss();
  	                        }
  	                        if (!sent) {
  	                        	Toast.makeText(konfirmasi.this, "Konfirmasi gagal dikirim, coba lagi.", Toast.LENGTH_LONG).show();
  	                        	return;
  	                        }
  	                        Toast.makeText(konfirmasi.this, "Konfirmasi Berhasil, Kami Akan Segera Memproses Order Anda", Toast.LENGTH_LONG).show();

  	              			finish();
  	                       
  	                    }
  	                });
  	            }
  	        });
  	        thread.start();
  			
  		} 
        }

        

        });
        btnLinkToLogin.setOnClickListener(new View.OnClickListener() {

        public void onClick(View view) {

        // Close the confirmation form

        finish();

        }

        });
    



	
		
	
}
/**
 * Runs on the worker thread and reads the EditText contents from there. True when the server took
 * the confirmation: a failed request, an error status or a "null" reply give false.
 */
private boolean doinput() {
    // A new client is made for each submission and shut down in finally.
    HttpClient httpClient = new DefaultHttpClient();
    HttpPost httpPost = new HttpPost(Constant.ukonf);
  
    ArrayList<NameValuePair> param = new ArrayList<NameValuePair>();
 
    // Form field names in the POST body are idorder, an, dari, ke and jumlah, each paired with the
    // current text of its field.
    param.add(new BasicNameValuePair("idorder", idorder.getText().toString()));
    param.add(new BasicNameValuePair("an", an.getText().toString()));
    param.add(new BasicNameValuePair("dari", dari.getText().toString()));
    param.add(new BasicNameValuePair("ke", ke.getText().toString()));
    param.add(new BasicNameValuePair("jumlah", jumlah.getText().toString()));
    


    try {
        httpPost.setEntity(new UrlEncodedFormEntity(param));
        HttpResponse httpResponse = httpClient.execute(httpPost);
 
        HttpEntity httpEntity = httpResponse.getEntity();
        InputStream in = httpEntity .getContent();
        
        BufferedReader read = new BufferedReader(new InputStreamReader(in));
        // Lines are joined with no separator; for example a body "ok", newline, "1" reads as
        // "ok1". The "null" test below therefore matches only a body whose lines join to exactly
        // that text.
        String isi = "";
        while (true) {
            String baris = read.readLine();
            if (baris == null) {
                break;
            }
            isi = isi + baris ;
           
        	
        }
        

        if (isi.equals("null")){
        	return false;
        }else{
        	
        	// Any other body counts as success only with status 200, so an error page with status
        	// 500 gives false.
        	return httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK;

        	} 
    } catch (ClientProtocolException e) {
        e.printStackTrace();
    } catch (IOException e) {
        e.printStackTrace();
    } finally {
        // closes the connection and with it the response stream
        httpClient.getConnectionManager().shutdown();
    }
    // Reached after either caught exception, so any failure ends as false and the user sees the
    // retry toast.
    return false;
}
	
	/**
	 * The Up arrow closes the form with the same return animation as the other screens; other
	 * items go to super.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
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
}
