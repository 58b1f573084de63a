package com.rendazo.onbelabs.melody.ecommerce;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Shows the cart with the chosen shipping and its total, and sends the order with the buyer's
 * details to Constant.uorder. Started with a = shipping price, b = service, c = courier label,
 * d = weight in kg (GOJEK: a = "0", b = "gojek" only).
 */
public class ActivityCheckout extends Activity {
	static final String JUDUL = "a";
	static final String JUDUL2 = "b";
	static final String JUDUL3 = "c";
	static final String JUDUL4 = "d";

	EditText edtName, edtAlamat, edtKota, edtProvinsi, edtPhone, edtEmail, edtComment, edtOrderList;
	Button btnSend;
	DBHelper dbhelper;
	ProgressDialog progressDialog;
	String device_id;
	boolean stored;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkout);
		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header)));
		bar.setTitle("Checkout");
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setHomeButtonEnabled(true);

		edtName = (EditText) findViewById(R.id.edtName);
		edtAlamat = (EditText) findViewById(R.id.edtAlamat);
		edtKota = (EditText) findViewById(R.id.edtKota);
		edtProvinsi = (EditText) findViewById(R.id.edtProvinsi);
		edtPhone = (EditText) findViewById(R.id.edtPhone);
		edtEmail = (EditText) findViewById(R.id.edtEmail);
		edtComment = (EditText) findViewById(R.id.edtComment);
		edtOrderList = (EditText) findViewById(R.id.edtOrderList);
		btnSend = (Button) findViewById(R.id.btnSend);

		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		device_id = tm.getDeviceId();

		dbhelper = new DBHelper(this);
		dbhelper.openDataBase();

		Intent in = getIntent();
		String ongkir = in.getStringExtra(JUDUL);
		String service = in.getStringExtra(JUDUL2);
		String kurir = in.getStringExtra(JUDUL3);
		String berat = in.getStringExtra(JUDUL4);

		// one line per cart row, then the shipping line and the total
		StringBuilder order = new StringBuilder();
		long total = 0;
		for (ArrayList<Object> row : dbhelper.getAllData()) {
			long price = Long.parseLong(row.get(3).toString());
			order.append(row.get(1)).append(" x ").append(row.get(2)).append(" = Rp ").append(price).append(";\n");
			total += price;
		}
		long shipping = Long.parseLong(ongkir);
		order.append("Ongkir ").append(kurir == null ? "" : kurir + " ").append(service)
				.append(berat == null ? "" : " " + berat + " KG").append(" = Rp ").append(shipping).append(";\n");
		total += shipping;
		order.append("Total = Rp ").append(total).append(";");
		edtOrderList.setText(order.toString());

		btnSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				boolean filled = true;
				for (EditText required : new EditText[] { edtName, edtAlamat, edtPhone }) {
					if (required.getText().toString().trim().equals("")) {
						required.setError("Field can't be blank.");
						filled = false;
					}
				}
				if (!filled) {
					return;
				}
				progressDialog = ProgressDialog.show(ActivityCheckout.this, "", getString(R.string.sending_alert), false);
				new Thread(new Runnable() {
					public void run() {
						stored = doinput();
						runOnUiThread(new Runnable() {
							public void run() {
								if (progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								if (stored) {
									dbhelper.deleteAllData();
									Toast.makeText(ActivityCheckout.this, R.string.success_order, Toast.LENGTH_LONG).show();
									finish();
								} else {
									Toast.makeText(ActivityCheckout.this, R.string.failed_alert, Toast.LENGTH_LONG).show();
								}
							}
						});
					}
				}).start();
			}
		});
	}

	/**
	 * Posts the order on the worker thread; true when the server answers that it stored it.
	 */
	private boolean doinput() {
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(Constant.uorder);
		ArrayList<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("name", edtName.getText().toString()));
		param.add(new BasicNameValuePair("alamat", edtAlamat.getText().toString()));
		param.add(new BasicNameValuePair("kota", edtKota.getText().toString()));
		param.add(new BasicNameValuePair("provinsi", edtProvinsi.getText().toString()));
		param.add(new BasicNameValuePair("phone", edtPhone.getText().toString()));
		param.add(new BasicNameValuePair("email", edtEmail.getText().toString()));
		param.add(new BasicNameValuePair("comment", edtComment.getText().toString()));
		param.add(new BasicNameValuePair("order_list", edtOrderList.getText().toString()));
		param.add(new BasicNameValuePair("device_id", "" + device_id));
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(param, "UTF-8"));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			BufferedReader read = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent(), "UTF-8"));
			StringBuilder isi = new StringBuilder();
			String baris;
			while ((baris = read.readLine()) != null) {
				isi.append(baris);
			}
			return new JSONObject(isi.toString()).optString("success").equals("1");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	@Override
	protected void onDestroy() {
		dbhelper.close();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				overridePendingTransition(R.anim.open_main, R.anim.close_next);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
