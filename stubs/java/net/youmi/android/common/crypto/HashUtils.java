// Stand-in for the Youmi SDK's net.youmi.android.common.crypto.HashUtils: hash is the lowercase hex MD5 of the UTF-8 text.
package net.youmi.android.common.crypto;

import java.security.MessageDigest;

public class HashUtils {
	public static String hash(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
