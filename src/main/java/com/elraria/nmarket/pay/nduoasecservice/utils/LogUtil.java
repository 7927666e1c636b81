/*
 * Thin wrappers over android.util.Log that write a log entry only when Constants.DEBUG is true and
 * do nothing otherwise. Each tag is "elraria_pay_" followed by the caller's classType, or by TAG
 * for the one-argument forms.
 */
package com.elraria.nmarket.pay.nduoasecservice.utils;

import android.util.Log;

/**
 * 日志输出工具
 */
public class LogUtil {
    // 输出标记
    private static final String TAG = "";

    public static void e(String ex) {
        if (Constants.DEBUG) {
            Log.e("elraria_pay_" + TAG, ex);
        }
    }

    /**
     * Passes the throwable through to Log, so its stack trace is logged with the message.
     */
    public static void e(String classType, String ex, Throwable throwable) {
        if (Constants.DEBUG) {
            Log.e("elraria_pay_" + classType, ex, throwable);
        }
    }

    public static void e(String classType, String ex) {
        if (Constants.DEBUG) {
            Log.e("elraria_pay_" + classType, ex);
        }
    }

    /**
     * Writes only throwable.toString(), so the stack trace is dropped; when DEBUG is on, a null
     * throwable throws NullPointerException.
     */
    public static void e(String classType, Throwable throwable) {
        if (Constants.DEBUG) {
            Log.e("elraria_pay_" + classType, throwable.toString());
        }
    }

    public static void i(String ex) {
        if (Constants.DEBUG) {
            Log.i("elraria_pay_" + TAG, ex);
        }
    }

    public static void i(String classType, String ex, Throwable throwable) {
        if (Constants.DEBUG) {
            Log.i("elraria_pay_" + classType, ex, throwable);
        }
    }

    public static void i(String classType, String ex) {
        if (Constants.DEBUG) {
            Log.i("elraria_pay_" + classType, ex);
        }
    }

    public static void v(String ex) {
        if (Constants.DEBUG) {
            Log.v("elraria_pay_" + TAG, ex);
        }
    }

    public static void v(String classType, String ex) {
        if (Constants.DEBUG) {
            Log.v("elraria_pay_" + classType, ex);
        }
    }
}
