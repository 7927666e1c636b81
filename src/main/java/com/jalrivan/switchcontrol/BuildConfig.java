package com.jalrivan.switchcontrol;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
