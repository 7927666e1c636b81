package com.elraria.nmarket.pay.nduoasecservice;

/**
 * Holds a single permission name as a string constant.
 */
public final class Manifest$permission {
    public static final String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";
}
