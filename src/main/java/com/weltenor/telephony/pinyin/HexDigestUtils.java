/*
 * Computes a message digest of a byte array and renders bytes as text, two characters per byte
 * with the high nibble first.
 */
package com.weltenor.telephony.pinyin;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HexDigestUtils {
    private static final char[] HEX_DIGITS = {};
    private static final int presetLength = "".length();
    private static byte[] presetBytes;
    static {
        try {
            presetBytes = "".getBytes("");
        } catch (UnsupportedEncodingException e) { }
    }
    public static final String toHexString(byte[] digest) {
        StringBuilder sb = new StringBuilder(digest.length * 2);
        // Masking with 0x0F after the shift removes sign extension, so byte 0xA7 gives indices 10
        // then 7.
        for (int i = 0; i < digest.length; i++) {
            sb.append(HEX_DIGITS[(digest[i] >>> 4) & 0x0F]);
            sb.append(HEX_DIGITS[digest[i] & 0x0F]);
        }
        return sb.toString();
    }
    
    /**
     * Returns null when the algorithm is unavailable, so callers must check before passing the
     * result to toHexString.
     */
    public static byte[] computeDigest(byte[] random) {
        byte[] digest = null;
        try {
            final MessageDigest md = MessageDigest.getInstance("");
            md.update(random);
            digest = md.digest();
        } catch (NoSuchAlgorithmException e) {
        }
        return digest;
    }
}
