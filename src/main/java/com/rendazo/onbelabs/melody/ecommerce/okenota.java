/*
 * Shows one e-nota order, read from the twelve intent extras that notaac sends under the
 * one-letter keys JUDUL to JUDUL12, as labelled text. onCreate holds all the logic: it reads the
 * extras, sets the Checkout button's text from the status, strips semicolons from the order list
 * and fills the TextViews. Unlike okekonf, the button gets no click listener here, so the screen
 * only displays the order.
 */
package com.rendazo.onbelabs.melody.ecommerce;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class okenota extends Activity {

    //Define Variable
    RelativeLayout lytOrder;
    ProgressBar prgLoading;
    TextView txtAlert;
    TextView txtTotalLabel;
    TextView txtTotal;
    Button Checkout;
    Button bawah;
    Button btnClear;
    String extraIds;
    TextView listOrder;
    TextView sid;
    TextView sdate;
    TextView sname;
    TextView sphone;
    TextView semail;
    TextView salamat;
    TextView skomen;
    TextView skota;
    TextView sprovinsi;
    int ong;
    String extraNama;
    String extraAlamat;

    // Extra Variable
    static final String JUDUL = "a";
    /**
     * These keys must stay equal to notaac's, e.g. JUDUL12 ("l") carries status both there and
     * here.
     */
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notas);
        // Show Application's ActionBar
        ActionBar bar = getActionBar();
        bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header)));
        bar.setTitle("E-Nota");
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setHomeButtonEnabled(true);
        Intent in = getIntent();
        //dapatkan nilai yg di kirim melalui intent
        String ids = in.getStringExtra(JUDUL);
        String nama = in.getStringExtra(JUDUL2);
        String alamat = in.getStringExtra(JUDUL3);
        String kota = in.getStringExtra(JUDUL4);
        String provinsi = in.getStringExtra(JUDUL5);
        String resi = in.getStringExtra(JUDUL6);
        String tanggal = in.getStringExtra(JUDUL7);
        String hp = in.getStringExtra(JUDUL8);
        String order = in.getStringExtra(JUDUL9);
        String komen = in.getStringExtra(JUDUL10);
        String email = in.getStringExtra(JUDUL11);
        String status = in.getStringExtra(JUDUL12);
        Checkout = (Button) findViewById(R.id.Checkout);
        listOrder = (TextView) findViewById(R.id.listOrder);
        sid = (TextView) findViewById(R.id.oid);
        sdate = (TextView) findViewById(R.id.odate);
        sname = (TextView) findViewById(R.id.oname);
        sphone = (TextView) findViewById(R.id.ophone);
        semail = (TextView) findViewById(R.id.oemail);
        salamat = (TextView) findViewById(R.id.oalamat);
        skomen = (TextView) findViewById(R.id.okomen);
        skota = (TextView) findViewById(R.id.okota);
        sprovinsi = (TextView) findViewById(R.id.oprovinsi);

        // Status "1" puts the resi on the button and "0" a payment prompt; any other value keeps
        // the layout's text. The status and order extras must be present, because methods are
        // called on them.
        if (status.equalsIgnoreCase("1")) {
            Checkout.setText("Resi: " + resi);
        } else if (status.equalsIgnoreCase("0")) {
            Checkout.setText("Pemesanan belum di proses, silahkan lakukan pembayaran");
        }
        // replaceAll removes every ";", so "1 Kopi;2 Roti;" becomes "1 Kopi2 Roti".
        order = order.replaceAll(";", "");
        // Concatenating with "" shows a missing extra as "null" instead of throwing.
        listOrder.setText("" + order);
        sid.setText("" + ids);
        sdate.setText("Tanggal: " + tanggal);
        sname.setText("Nama: " + nama);
        sphone.setText("Hp: " + hp);
        semail.setText("Email: " + email);
        salamat.setText("Alamat: " + alamat);
        skota.setText("Kota: " + kota);
        sprovinsi.setText("Provinsi: " + provinsi);
        skomen.setText("Note: " + komen);
    }

    // When User Press Back Key
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The custom animation takes the place of the default exit transition.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    // Event While Pressed Item ActionBar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Back To Home
            case android.R.id.home:
                // The home icon finishes this screen like the back key, with the same animation.
                finish();
                overridePendingTransition(R.anim.open_main, R.anim.close_next);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

}
