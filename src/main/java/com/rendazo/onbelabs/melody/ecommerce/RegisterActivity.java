package com.rendazo.onbelabs.melody.ecommerce;

import android.app.Activity;

public class RegisterActivity extends Activity {
}
