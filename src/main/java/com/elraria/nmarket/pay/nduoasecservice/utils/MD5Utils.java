/*
 * Computes a keyed message digest in the two-pass form with inner and outer pads, and renders the
 * resulting bytes as lowercase hex. Both working methods are static, so callers need no instance.
 */
package com.elraria.nmarket.pay.nduoasecservice.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class MD5Utils {

    private static MD5Utils mThis = null;

    private MD5Utils() {

    }

    public static MD5Utils getInstance() {
        if (mThis == null) {
            mThis = new MD5Utils();
        }
        return mThis;
    }

    public static final String ENCODE = "UTF-8";

    public static String hmacSign(String aValue, String aKey) {
        byte[] k_ipad = new byte[64];
        byte[] k_opad = new byte[64];

        byte[] keyb;
        byte[] value;
        // Falls back to the platform charset if UTF-8 is reported as unsupported.
        try {
            keyb = aKey.getBytes(ENCODE);
            value = aValue.getBytes(ENCODE);
        } catch (UnsupportedEncodingException e) {
            keyb = aKey.getBytes();
            value = aValue.getBytes();
        }

        // Builds the 64-byte pads: bytes past the key get 54 and 92, which equal 0 XOR 0x36 and 0
        // XOR 0x5c, so the result matches a zero-padded key XORed with each pad. A key longer than
        // 64 bytes makes fromIndex exceed 64, and Arrays.fill throws.
        Arrays.fill(k_ipad, keyb.length, 64, (byte) 54);
        Arrays.fill(k_opad, keyb.length, 64, (byte) 92);
        for (int i = 0; i < keyb.length; i++) {
            k_ipad[i] = (byte) (keyb[i] ^ 0x36);
            k_opad[i] = (byte) (keyb[i] ^ 0x5c);
        }

        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        // The inner pass hashes the inner pad and then the value; the outer pass hashes the outer
        // pad and then the first 16 bytes of the inner digest, so that digest must be at least 16
        // bytes long.
        md.update(k_ipad);
        md.update(value);
        byte[] dg = md.digest();
        md.reset();
        md.update(k_opad);
        md.update(dg, 0, 16);
        dg = md.digest();
        return toHex(dg);
    }

    public static String toHex(byte[] input) {
        if (input == null)
            return null;
        StringBuffer output = new StringBuffer(input.length * 2);
        for (int i = 0; i < input.length; i++) {
            // Masks each byte to 0..255 and left-pads single digits: byte 0x0a becomes "0a" and
            // byte -1 becomes "ff".
            int current = input[i] & 0xff;
            if (current < 16)
                output.append("0");
            output.append(Integer.toString(current, 16));
        }

        return output.toString();
    }
}
