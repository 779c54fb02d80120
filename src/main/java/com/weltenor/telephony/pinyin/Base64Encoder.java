/*
 * Encodes a byte array as standard Base64 with '=' padding. It handles full three-byte groups
 * first, then the one- or two-byte tail, and inserts a space after every 15 four-character groups.
 */
package com.weltenor.telephony.pinyin;

public class Base64Encoder {
	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
		.toCharArray();
	public static String encode(byte []byte_arrays) {
		int t = byte_arrays.length;
		// The capacity of 1.5 times the input length is only a sizing hint; the buffer grows to
		// fit the 4/3 output plus spaces.
		StringBuffer sb = new StringBuffer(
				(int) (byte_arrays.length * (3.0f / 2.0f)));
		int i = 0;
		int tLine = 0;
		// The bound i <= t - 3 takes full groups only, so on exit i marks the 0, 1 or 2 leftover
		// bytes; for example, 7 bytes leave i = 6.
		for (i = 0; i <= t - 3; i += 3) {
			int oneChar = (byte_arrays[i] & 0xff) << 16
					| (byte_arrays[i + 1] & 0xff) << 8
					| (byte_arrays[i + 2] & 0xff);
			sb.append(ALPHABET[(oneChar >> 18) & 0x3f]);
			sb.append(ALPHABET[(oneChar >> 12) & 0x3f]);
			sb.append(ALPHABET[(oneChar >> 6) & 0x3f]);
			sb.append(ALPHABET[oneChar & 0x3f]);
			// a space after every 15 groups
			if (tLine++ >= 0x0e) {
				sb.append(" ");
				tLine = 0;
			}
		}
        // Two leftover bytes fill the top 16 of 24 bits, giving three characters and one '='.
        if (i == byte_arrays.length - 2) {
            int oneChar = (byte_arrays[i] & 0xff) << 16 |
                ((byte_arrays[i + 1] & 0xff) << 8);
            sb.append(ALPHABET[(oneChar >> 18) & 0x3f]);
            sb.append(ALPHABET[(oneChar >> 12) & 0x3f]);
            sb.append(ALPHABET[(oneChar >> 6) & 0x3f]);
            sb.append("=");
        } else if (i == byte_arrays.length - 1) {
            // One leftover byte gives two characters and "=="; empty input skips every branch and
            // yields an empty string.
            int oneChar = (byte_arrays[i] & 0xff) << 16;
            sb.append(ALPHABET[(oneChar >> 18) & 0x3f]);
            sb.append(ALPHABET[(oneChar >> 12) & 0x3f]);
            sb.append("==");
        }
		return sb.toString();
	}
}
