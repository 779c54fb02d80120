/*
 * Turns a "yyyy-MM-dd HH:mm" string into a short label: one fixed result each for ages of 0, 1 and
 * 2 days, otherwise the MM-dd part.
 */
package com.weltenor.telephony.pinyin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {

	public static String formatRelativeDate(String time) {
		Date date = parseDateTime(time);
		// If parsing fails, parseDateTime prints the trace and returns null, and characters 5 to 9
		// are used, which needs at least 10 characters.
		if (date == null) {
			return time.substring(5, 10);
		}
		// Integer division truncates, so 47 hours ago gives 1; 5 hours ahead gives 0, and 30 hours
		// ahead gives -1, which falls to the else branch.
		long cal = (new Date().getTime() - date.getTime()) / (24 * 3600 * 1000);
		if (cal == 0) {
			return "";
		} else if (cal == 1) {
			return "";
		} else if (cal == 2) {
			return "";
		} else {
			return time.substring(5, 10);
		}
	}

	private static Date parseDateTime(String datetime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date result = null;
		try {
			result = sdf.parse(datetime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
}
