package com.rendazo.onbelabs.melody.ecommerce;

/**
 * Declared as a field by konfac and notaac; they call nothing on it.
 */
public class Utils {
}
