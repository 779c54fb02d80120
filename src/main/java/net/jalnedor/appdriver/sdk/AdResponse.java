/*
 * Builds an AdResponse from a server reply by cutting each value out of the text between a literal
 * opening and closing tag, with no XML parsing. A missing tag yields the marker -404404404, which
 * Integer.parseInt turns into that same number, so mediaId and success then retry under a second
 * tag name. Text that is not a number makes parse throw NumberFormatException.
 */
package net.jalnedor.appdriver.sdk;

public class AdResponse {
	private int mediaId, point, success, score;
	private String msg="";
	private int user;

	// Returns the text between begin and end, or "-404404404" when either marker is missing.
	public static String extractBetween(String content, String begin, String end) {
		// Example: content "<a>5</a>" with begin "<a>" and end "</a>" gives beginIndex 3, target
		// "5</a>", end found at 1, result "5"; only the first occurrence of begin is used.
		int beginIndex = content.indexOf(begin) + begin.length();
		
		if (content.indexOf(begin) == -1) {
			return "-404404404";
		}

		String target = content.substring(beginIndex);
		
		if (target.indexOf(end) == -1) {
			return "-404404404";
		}

		return target.substring(0, target.indexOf(end));
	}

	public static AdResponse parse(String xmlString) {
		AdResponse response = new AdResponse();
		// msg keeps the raw text, so a reply without <msg> leaves it as "-404404404", not empty.
		response.setMsg(extractBetween(xmlString, "<msg>", "</msg>"));
		response.setMediaId(Integer.parseInt(extractBetween(xmlString, "<mediaID>", "</mediaID>")));

		if (response.getMediaId() == -404404404) {
			response.setMediaId(Integer.parseInt(extractBetween(xmlString, "<media>", "</media>")));
		}

		response.setUser(Integer.parseInt(extractBetween(xmlString, "<user>", "</user>")));
		// Point and score go through float and are truncated toward zero, so "12.9" becomes 12.
		response.setPoint((int) Float.parseFloat(extractBetween(xmlString, "<point>", "</point>")));
		response.setSuccess(Integer.parseInt(extractBetween(xmlString, "<success>", "</success>")));

		if (response.getSuccess() == -404404404) {
			response.setSuccess(Integer.parseInt(extractBetween(xmlString, "<successed>", "</successed>")));
		}

		response.setScore((int) Float.parseFloat(extractBetween(xmlString, "<score>", "</score>")));
		return response;
	}

	public int getMediaId() {
		return mediaId;
	}

	public void setMediaId(int mediaId) {
		this.mediaId = mediaId;
	}

	public int getPoint() {
		return point;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setUser(int user) {
		this.user = user;
	}

	public int getSuccess() {
		return success;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public int getScore() {
		return score;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
