/*
 * Splits text into tokens by looking up each character's Hanyu pinyin with pinyin4j. The output
 * format is set once in the constructor to uppercase, without tones, with ü written as v, and the
 * shared instance never changes it afterwards. Empty input gives an empty list.
 */
package com.weltenor.telephony.pinyin;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

public class PinyinHelper {
	private static final PinyinHelper instance = new PinyinHelper();
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinHelper() {
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static PinyinHelper getInstance() {
		return instance;
	}

	/** Each Chinese character becomes one token of its pinyin; a run of other text is one token as it is. */
	public ArrayList<PinyinToken> getTokens(String input) {
		ArrayList<PinyinToken> tokens = new ArrayList<PinyinToken>();
		StringBuilder other = new StringBuilder();
		for (int i = 0; i < input.length(); i++) {
			String[] pinyins = null;
			try {
				// A character with several readings gives only its first reading, pinyins[0]. A
				// format exception leaves pinyins null, so the character is treated as other text.
				pinyins = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(input.charAt(i), format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
			}
			if (pinyins == null || pinyins.length == 0) {
				other.append(input.charAt(i));
				continue;
			}
			// The pending run of other text is flushed before the pinyin token, so tokens keep
			// their input order. For example, a letter, one Chinese character and a digit give
			// three tokens in that order.
			if (other.length() > 0) {
				tokens.add(new PinyinToken(other.toString()));
				other.setLength(0);
			}
			tokens.add(new PinyinToken(pinyins[0]));
		}
		if (other.length() > 0) {
			tokens.add(new PinyinToken(other.toString()));
		}
		return tokens;
	}
}
