/*
 * Orders PhoneContactor objects by sort key, then by name, with a char-by-char comparison. It
 * implements the raw Comparator, so any other argument type fails at the cast.
 */
package com.weltenor.telephony.pinyin;

import com.weltenor.telephony.entity.PhoneContactor;

import java.util.Comparator;

public class ContactComparator implements Comparator {
	/**
	 * Compares UTF-16 units in order; on a shared prefix the shorter string sorts first, so "ab"
	 * vs "abc" gives -1. It returns only -1, 0 or 1.
	 */
	private int compareStrings(String s1, String s2) {
		char[] c1 = s1.toCharArray();
		char[] c2 = s2.toCharArray();
		int l1 = c1.length, l2 = c2.length;
		int minLength = (l1 > l2) ? l2 : l1;
		int result = 0;
		for (int i = 0; i < minLength; i++) {
			if (c1[i] > c2[i]) {
				return 1;
			}
			if (c1[i] < c2[i]) {
				return -1;
			}
		}
		if (l1 > l2) {
			return 1;
		}
		if (l1 < l2) {
			return -1;
		}
		return result;
	}

	public int compareContactors(PhoneContactor lhs, PhoneContactor rhs) {
		final String lhsKey = lhs.getSortKey();
		final String rhsKey = rhs.getSortKey();
		int result = compareStrings(lhsKey, rhsKey);
		// Names break ties only when the sort keys are equal.
		if (result == 0) {
			result = compareStrings(lhs.getName(), rhs.getName());
		}
		return result;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareContactors((PhoneContactor) lhs, (PhoneContactor) rhs);
	}
}
