/*
 * Declares one permission name string as a nested constant for use in code.
 */
package com.jalrivan.switchcontrol;

public final class Manifest {
	public final static class permission { 
		public final static String BAIDU_LOCATION_SERVICE = 
				"android.permission.BAIDU_LOCATION_SERVICE";
	}
}
