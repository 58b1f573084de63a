/*
 * Offers a fixed list of seven couriers and opens the matching next screen for the one tapped.
 * onCreate keeps extra "a" in idpkto and binds the names to a plain ArrayAdapter. The click
 * listener picks the target by row position: the first six open their own result activity with
 * idpkto under "a" and a lowercase courier code under "e", while GOJEK goes straight to
 * ActivityCheckout. The home arrow closes the screen with the return animation.
 */
package com.rendazo.onbelabs.melody.ecommerce;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class kuriro extends Activity {
	ListView listView ;
	/**
	 * Only idpkto is used. It holds extra "a" and is passed on unchanged to every courier screen
	 * except GOJEK's.
	 */
	String idpkto, idpcto, idpto, idc, idp ;
	/**
	 * Intent extra keys; only "a", "b" and "e" are written here.
	 */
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
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.lv);
		 
		 ActionBar actionBar = getActionBar();
			actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header)));
			actionBar.setTitle("Kurir");
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
	
		
		 
		    Intent i = getIntent();
			// Read once here, then copied into each outgoing intent; a missing extra is simply
			// passed along as null.
			idpkto = i.getStringExtra(JUDUL);
			
			
		 listView = (ListView) findViewById(R.id.list);
		 
		 // Defined Array values to show in ListView
		 String[] values = new String[] { "JNE",
				 						  "TIKI", 
		 								  "POS" , 
		 								  "WAHANA",
		 								  "ESL",
		 								  "PANDU LOGISTICS",
		 								  "GOJEK",
		 								                              
		 								
		 };
		 

		 // Row positions follow the order of the values array, and onItemClick maps each position
		 // to a screen, so adding, removing or reordering a name needs the matching branch changed
		 // too.
		 ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				            android.R.layout.simple_list_item_1, android.R.id.text1,values);

		 // Assign adapter to ListView
		 listView.setAdapter(adapter); 

		 // ListView Item Click Listener
		 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		            @Override
		            public void onItemClick(AdapterView<?> parent, final View view,
		            		
		                int position, 
		                
		                long id) {
		            	
		            		// The checks are separate ifs, but each tests a different position, so
		            		// one tapped row runs exactly one branch.
		            		if (position == 0) {
		            		Intent in = new Intent(kuriro.this, HasilOngkiro.class);
		    		in.putExtra(JUDUL, idpkto);
		    		in.putExtra(JUDUL5, "jne");
		    		
		    		startActivity(in);
		    		overridePendingTransition(R.anim.open_next, R.anim.close_next);
		            		}                				
		                						
		           		if (position == 1) {
		        			Intent in = new Intent(kuriro.this, HasilOngkirto.class);
		        		in.putExtra(JUDUL, idpkto);
		        		in.putExtra(JUDUL5, "tiki");
							startActivity(in);
							
		        		overridePendingTransition(R.anim.open_next, R.anim.close_next);
		        				}
		            	if (position == 2) {
		        			Intent in = new Intent(kuriro.this, HasilOngkirpos.class);
		        		in.putExtra(JUDUL, idpkto);
		        		in.putExtra(JUDUL5, "pos");
							startActivity(in);
						
		        		overridePendingTransition(R.anim.open_next, R.anim.close_next);
		        				}
		            	 // Example: a tap on "WAHANA", index 3, starts HasilOngkirowahana with "a"
		            	 // set to idpkto and "e" set to "wahana".
		            	 if (position == 3) {
		       			 Intent in = new Intent(kuriro.this, HasilOngkirowahana.class);
		       		in.putExtra(JUDUL, idpkto);
		       		in.putExtra(JUDUL5, "wahana");
						startActivity(in);
						
		       		overridePendingTransition(R.anim.open_next, R.anim.close_next);
		       				}
		           	 if (position == 4) {
		       			 Intent in = new Intent(kuriro.this, HasilOngkiresl.class);
		       		in.putExtra(JUDUL, idpkto);
		       		in.putExtra(JUDUL5, "esl");
						startActivity(in);
						
		       		overridePendingTransition(R.anim.open_next, R.anim.close_next);
		       				}
		           	if (position == 5) {
	       			 Intent in = new Intent(kuriro.this, HasilOngkirpandu.class);
	       		in.putExtra(JUDUL, idpkto);
	       		in.putExtra(JUDUL5, "pandu");
					startActivity(in);
					
	       		overridePendingTransition(R.anim.open_next, R.anim.close_next);
	       				} 
		           	// GOJEK skips the result screens: it opens ActivityCheckout with "a" fixed at
		           	// "0" and the courier name under "b" instead of "e", and idpkto is not passed.
		           	if (position == 6) {
			       			 Intent in = new Intent(kuriro.this, ActivityCheckout.class);
			       		
			       	in.putExtra(JUDUL, "0");
				       in.putExtra(JUDUL2, "gojek");
							startActivity(in);
							
			       		overridePendingTransition(R.anim.open_next, R.anim.close_next);
			       				}  
		            	}
		          

				
		 });
		

}
	
	/**
	 * The Up arrow finishes with the same return animation as Back elsewhere; other items go to
	 * super.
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
