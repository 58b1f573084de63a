package com.rendazo.onbelabs.melody.ecommerce;

import android.app.Activity;

public class Citytoo extends Activity {
}
