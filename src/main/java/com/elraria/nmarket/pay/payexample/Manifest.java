package com.elraria.nmarket.pay.payexample;

/**
 * Holds the permission names in its nested class.
 */
public final class Manifest {
	public static final class permission {

		/**
		 * Permission name string, kept here as a shared constant for lookups.
		 */
		public static final String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";
	}
}
