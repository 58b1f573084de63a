package com.rendazo.onbelabs.melody.ecommerce;

import android.app.Activity;

public class ActivityCheckout extends Activity {
}
