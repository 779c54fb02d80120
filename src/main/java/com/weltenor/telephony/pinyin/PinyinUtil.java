/*
 * Joins PinyinHelper's tokens with no separator and lowercases the whole string, so non-Chinese
 * text is lowercased as well.
 */
package com.weltenor.telephony.pinyin;

import java.util.ArrayList;

public class PinyinUtil {
	public static String toPinyin(String text) {
		ArrayList<PinyinToken> tokens = PinyinHelper.getInstance().getTokens(text);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < tokens.size(); i++) {
			sb.append(tokens.get(i).pinyin);
		}
		return sb.toString().toLowerCase();
	}
}
