/*
 * Holds two public string constants, a prefix and a suffix, kept for shared use.
 */
package com.jalrivan.configuration;

public class Configuration {
	public static final String AS = "ASC_";
	public static final String PID = "_elraria";
}
