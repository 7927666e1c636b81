package com.elraria.nmarket.pay.nduoasecservice;

/**
 * Holds the permission names in its nested class.
 */
public final class Manifest {
    /**
     * Holds a single permission name as a string constant.
     */
    public static final class permission {
        public static final String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";
    }
}
