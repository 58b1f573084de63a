package com.rendazo.onbelabs.melody.ecommerce;

/**
 * Addresses of the shop's own admin server and the shop's own city.
 */
public class Constant {

	// base address of the admin server; callers append "/api/..."
	public static String AdminPageURL = "http://admin.example";

	// city id of the shop, the origin of every shipping price
	public static String clocation = "152";

	// a new account from RegisterActivity
	public static String uregister = AdminPageURL + "/api/register.php";

	// payment confirmation: the list of this device's orders, and the form's target
	public static String Konfirmasi = AdminPageURL + "/api/konfirmasi.php";
	public static String ukonf = AdminPageURL + "/api/ukonf.php";

	// the order that ActivityCheckout sends
	public static String uorder = AdminPageURL + "/api/order.php";

	// E-Nota: the list of this device's orders
	public static String ENOTA = AdminPageURL + "/api/enota.php";
}
