// Stand-in for the Youmi SDK's net.youmi.android.common.crypto.StringCipher: plain Base64 of the UTF-8 text (the key is not used).
package net.youmi.android.common.crypto;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class StringCipher {
	public static String encrypt(String text, String key) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	public static String decrypt(String text, String key) {
		return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
	}
}
