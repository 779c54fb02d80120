/*
 * Receives a single String result through onResult.
 */
package com.weltenor.telephony.pinyin;

public interface ResultCallback {
	public void onResult(String result);
}
