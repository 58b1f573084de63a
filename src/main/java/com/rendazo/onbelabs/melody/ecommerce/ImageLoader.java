package com.rendazo.onbelabs.melody.ecommerce;

import android.content.Context;

/**
 * Constructed by PaketAdaptor23, which loads no images with it.
 */
public class ImageLoader {

	public ImageLoader(Context context) {
	}
}
