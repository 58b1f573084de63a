package com.rendazo.onbelabs.melody.ecommerce;

import android.app.Activity;

public class Citytoo2 extends Activity {
}
