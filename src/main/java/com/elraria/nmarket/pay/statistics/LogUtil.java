/*
 * Thin wrapper over android.util.Log for the statistics code. Each method forwards to Log.e, Log.i
 * or Log.v with a "+++++++" prefix, uses the tag payStatistics unless one is given, and does
 * nothing while DEBUG is false.
 */
package com.elraria.nmarket.pay.statistics;

import android.util.Log;

public class LogUtil {

    // Markers and separators for run log lines
    public static final String RUN_LOG_BODY = "<B>";
    public static final char RUN_LOG_COLON = ':';
    public static final char RUN_LOG_COMMA = ',';
    public static final String RUN_LOG_HEADER = "<H>";
    public static final char RUN_LOG_SEMICOLON = ';';
    public static final char RUN_LOG_SEQ = '|';
    private static final String TAG = "payStatistics";
    /**
     * Gates every method; an uninitialised static boolean starts as false, so output appears only
     * once this is true.
     */
    private static boolean DEBUG;

    /**
     * Message-only overloads use TAG; the others take the caller's tag and, where given, a
     * Throwable whose stack trace Log appends.
     */
    public static void e(String msg) {
        if (DEBUG == true) {
            Log.e(TAG, "+++++++" + msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG == true) {
            Log.e(tag, "+++++++" + msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (DEBUG == true) {
            Log.e(tag, "+++++++" + msg, tr);
        }
    }

    public static void e(String msg, Throwable tr) {
        if (DEBUG == true) {
            Log.e(TAG, "+++++++" + msg, tr);
        }
    }

    public static void i(String msg) {
        if (DEBUG == true) {
            Log.i(TAG, "+++++++" + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG == true) {
            Log.i(tag, "+++++++" + msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (DEBUG == true) {
            Log.i(tag, "+++++++" + msg, tr);
        }
    }

    public static void v(String msg) {
        if (DEBUG == true) {
            Log.v(TAG, "+++++++" + msg);
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG == true) {
            Log.v(tag, "+++++++" + msg);
        }
    }

}
