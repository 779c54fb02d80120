// Stand-in for the Youmi SDK's net.youmi.android.common.data.StringUtils: normalize trims, blank gives null.
package net.youmi.android.common.data;

public class StringUtils {
	public static String normalize(String text) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		return text.trim();
	}
}
