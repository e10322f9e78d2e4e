/*
 * Hex MD5 digest of a string, through the platform MessageDigest.
 */
package com.dorrivik.yinyuehezou.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {

    private Md5() {
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits; null gives null.
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // & 0xff keeps the byte unsigned, so byte -1 prints as "ff" and each byte gives
                // exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
