/*
 * Holds one token's text: a character's pinyin or a run of other characters.
 */
package com.weltenor.telephony.pinyin;

public class PinyinToken {
	public String pinyin;

	public PinyinToken(String pinyin) {
		this.pinyin = pinyin;
	}
}
