package com.dorvovik.GameCenter.util;

/**
 * Standard Base64 on one line (no line breaks), as AESSecurity uses it.
 */
public class Base64 {

    public static byte[] encode(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
