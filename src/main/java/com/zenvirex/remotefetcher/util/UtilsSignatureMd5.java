/*
 * Hashes a string with MD5 and spells out the 16-byte digest as 32 lowercase hex characters, high
 * nibble first.
 */
package com.zenvirex.remotefetcher.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 signatures for the game socket messages.
 */
public class UtilsSignatureMd5 {

    private static final char[] HEX = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    private UtilsSignatureMd5() {
    }

    /**
     * The MD5 of text's UTF-8 bytes as 32 lowercase hex digits.
     */
    public static String getMessageDigest(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // text must not be null. A fixed UTF-8 encoding gives the same digest whatever the
            // device charset.
            byte[] digest = md.digest(text.getBytes(Charset.forName("UTF-8")));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The & 0xf removes the sign extension of Java's signed byte: 0xAB is -85, shifted
                // right by four it is -6, and masked it is 10. That gives 'a', then 'b' for the
                // low nibble.
                out[i * 2] = HEX[(digest[i] >> 4) & 0xf];
                out[i * 2 + 1] = HEX[digest[i] & 0xf];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
