/*
 * Stand-in for the obfuscated library class a.a.a.c that encodes the SDK's stored key file:
 * a() encodes, b() decodes (b(a(x)) equals x). Here the encoding is Base64 of the UTF-8 text.
 */
package a.a.a;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class c {
	public static String a(String text) {
		return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	public static String b(String text) {
		return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
	}
}
