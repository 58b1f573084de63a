package com.rendazo.onbelabs.melody.ecommerce;

import android.support.v4.app.FragmentActivity;

public class MainActivity extends FragmentActivity {
}
