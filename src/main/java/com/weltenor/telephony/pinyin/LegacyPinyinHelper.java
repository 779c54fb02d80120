/*
 * A singleton that hands getTokens straight to PinyinHelper's singleton, so both classes give
 * identical tokens for the same input.
 */
package com.weltenor.telephony.pinyin;

import java.util.ArrayList;

public class LegacyPinyinHelper {
	private static final LegacyPinyinHelper instance = new LegacyPinyinHelper();

	public static LegacyPinyinHelper getInstance() {
		return instance;
	}

	public ArrayList<PinyinToken> getTokens(String input) {
		return PinyinHelper.getInstance().getTokens(input);
	}
}
