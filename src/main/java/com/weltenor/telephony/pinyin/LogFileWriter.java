/*
 * Appends a timestamped entry to log.txt at the root of external storage, only while that storage
 * is mounted. Each entry is time, title and content on CRLF-terminated lines, then a blank line.
 */
package com.weltenor.telephony.pinyin;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

public class LogFileWriter {

	public static void appendLog(String title, String content) {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		// When storage is not mounted, the entry is dropped silently; IOExceptions below are also
		// swallowed.
		if (sdCardExist) {
			try {
				File storageDir = Environment.getExternalStorageDirectory();
				StringBuilder logPath = new StringBuilder(
						storageDir.getAbsolutePath());
				logPath.append(File.separator);
				logPath.append("log.txt");
				File logFile = new File(logPath.toString());
				if (!logFile.exists()) {
					logFile.createNewFile();
				}
				// The timestamp is taken on each call, as local time with seconds.
				String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.format(new java.util.Date(System.currentTimeMillis()));

				// --写入日志--
				FileOutputStream out = new FileOutputStream(logFile, true);
				// The stream is in append mode, so earlier entries remain. getBytes uses the
				// default charset, and a null title or content throws NullPointerException, which
				// the catch does not absorb.
				out.write(time.getBytes());
				out.write("\r\n".getBytes());
				out.write(title.getBytes());
				out.write("\r\n".getBytes());
				out.write(content.getBytes());
				out.write("\r\n".getBytes());
				out.write("\r\n".getBytes());
				out.close();
			} catch (IOException e) {
			}
		}
	}
}
