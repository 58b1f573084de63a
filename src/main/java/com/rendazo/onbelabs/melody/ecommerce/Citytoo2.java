package com.rendazo.onbelabs.melody.ecommerce;

/**
 * Citytoo on the way of the cost check: the same list from its own host, and a tapped city opens
 * Kectoo2.
 */
public class Citytoo2 extends Citytoo {

	@Override
	String citiesUrl(String province) {
		return "http://api.example/ongkirpro/cekKota.php?province=" + province;
	}

	@Override
	Class<?> nextScreen() {
		return Kectoo2.class;
	}
}
