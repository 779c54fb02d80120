/*
 * Maps a URL to a file in an appdriver_cache folder on external storage, named by the URL's
 * hashCode, so the same URL always gives the same file.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Environment;

import java.io.File;

public class DiskCache {
	private File cacheDir;

	/**
	 * Leaves cacheDir null when storage is not mounted; fileForUrl then creates it on first use.
	 */
	public DiskCache() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
			cacheDir = new File(Environment.getExternalStorageDirectory(),
					"appdriver_cache");
		if (cacheDir != null && !cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	public File fileForUrl(String url) {
		// Storage mounted after the cache was made: the folder is made now.
		if (cacheDir == null) {
			cacheDir = new File(Environment.getExternalStorageDirectory(),
					"appdriver_cache");
			cacheDir.mkdirs();
		}
		String filename = String.valueOf(url.hashCode());
		File f = new File(cacheDir, filename);
		return f;
	}
}
