package com.rendazo.onbelabs.melody.ecommerce;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a new account (user name, email, password) to Constant.uregister as a POST form, the
 * way login sends its check.
 */
public class RegisterActivity extends Activity {

	EditText inputName, inputEmail, inputPassword, inputPasswordConf;
	Button btnRegister, btnLinkToLogin;
	TextView registerErrorMsg;
	private ProgressDialog pDialog;
	static String url, form;
	String id;
	public static final String TAG_CONTACTS = "info";
	public static final String TAG_IDUSER = "iduser";
	ConnectionDetector cd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		cd = new ConnectionDetector(getApplicationContext());

		inputName = (EditText) findViewById(R.id.registerName);
		inputEmail = (EditText) findViewById(R.id.registerEmail);
		inputPassword = (EditText) findViewById(R.id.registerPassword);
		inputPasswordConf = (EditText) findViewById(R.id.registerPasswordconf);
		btnRegister = (Button) findViewById(R.id.btnRegister);
		btnLinkToLogin = (Button) findViewById(R.id.btnLinkToLoginScreen);
		registerErrorMsg = (TextView) findViewById(R.id.register_error);

		btnRegister.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String name = inputName.getText().toString();
				String email = inputEmail.getText().toString();
				String password = inputPassword.getText().toString();
				if (name.equals("") || email.equals("") || password.equals("")) {
					registerErrorMsg.setText("Semua kolom harus diisi.");
				} else if (!password.equals(inputPasswordConf.getText().toString())) {
					registerErrorMsg.setText("Password dan konfirmasi password tidak sama.");
				} else if (!cd.isConnectingToInternet()) {
					Toast.makeText(RegisterActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
				} else {
					registerErrorMsg.setText("");
					try {
						url = Constant.uregister;
						form = "user=" + URLEncoder.encode(name, "UTF-8")
								+ "&email=" + URLEncoder.encode(email, "UTF-8")
								+ "&pass=" + URLEncoder.encode(password, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						return;
					}
					new Register().execute();
				}
			}
		});

		btnLinkToLogin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
	}

	class Register extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(RegisterActivity.this);
			pDialog.setMessage("Please wait..");
			pDialog.setIndeterminate(true);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			id = null;
			JSONObject json = new JSONParser().getJSONFromUrl(url, form);
			try {
				JSONArray contacts = json.getJSONArray(TAG_CONTACTS);
				for (int i = 0; i < contacts.length(); i++) {
					id = contacts.getJSONObject(i).getString(TAG_IDUSER);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			pDialog.dismiss();
			if (id == null) {
				registerErrorMsg.setText("Registrasi gagal, username sudah dipakai atau server tidak menjawab.");
			} else {
				Toast.makeText(RegisterActivity.this, "Registrasi berhasil, silahkan login", Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}
}
