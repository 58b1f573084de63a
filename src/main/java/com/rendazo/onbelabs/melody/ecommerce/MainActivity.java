package com.rendazo.onbelabs.melody.ecommerce;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The start after login: shows the Home fragment, and its menu shows Home or resi, or opens the
 * other screens.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_utama);
		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header)));
		bar.setTitle(R.string.app_name);
		if (savedInstanceState == null) {
			show(Home.newInstance(this));
		}
	}

	private void show(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
	}

	private void open(Class<?> screen) {
		startActivity(new Intent(this, screen));
		overridePendingTransition(R.anim.open_next, R.anim.close_next);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.info:
				show(Home.newInstance(this));
				return true;
			case R.id.resi:
				show(resi.newInstance(this));
				return true;
			case R.id.search:
				open(Provincetoo2.class);
				return true;
			case R.id.cart:
				open(Provincetoo.class);
				return true;
			case R.id.konf:
				open(konfac.class);
				return true;
			case R.id.order:
				open(notaac.class);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
