package com.elraria.nmarket.pay.payexample;

public final class Manifest$permission {

	/**
	 * Permission name string, kept here as a shared constant for lookups.
	 */
	public static final String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";
}
