/*
 * Encrypts UTF-8 text with DES/ECB/PKCS5Padding under a key made from the key's UTF-8 bytes, then
 * passes the result to Base64Encoder.encode. Every failure is thrown to the caller, including a
 * key shorter than eight bytes.
 */
package com.weltenor.telephony.pinyin;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Crypto {
	public static String encrypt(String text, String key) throws Exception {
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
		return Base64Encoder.encode(cipher.doFinal(text.getBytes("UTF-8")));
	}
}
