/*
 * Loads row icons on background threads, starting one thread per request. Each load tries a
 * soft-reference memory cache first, then a file cache, then an HTTP download written into that
 * file. The file cache is DiskCache on external storage, or the app cache folder when storage is
 * not mounted. Finished drawables reach the caller through posts to callbackHandler, while state
 * changes pass through statusHandler to ImageLoadHandler. The running, active, lock and
 * visible-range fields are package-visible; pause, setRange and resume only change them.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class ImageLoader {

	private static ImageLoader instance;
	private Handler statusHandler;
	public final boolean verbose = false;
	public final boolean enabled = true;
	private final int stateStart = 0;
	private final int stateProgress = 1;
	private final int stateDone = 2;
	private final int stateError = 3;
	HashMap softCache = new HashMap();
	Object lock = new Object();
	boolean running = true;
	boolean active = true;
	int visibleStart = 0;
	int visibleEnd = 0;
	Handler callbackHandler = null;
	private DiskCache diskCache;
	private Context context;

	/**
	 * Only the first call's handler and context are kept; later calls return the same instance and
	 * ignore their arguments.
	 */
	public static synchronized ImageLoader getInstance(Handler handler,
			Context context) {
		if (instance == null) {
			instance = new ImageLoader();
			instance.callbackHandler = handler;
			instance.context = context;
			instance.diskCache = new DiskCache();
		}
		return instance;
	}

	/**
	 * Status always goes to statusHandler; a non-null drawable also sends a message with what
	 * 4220005 and the drawable straight to callbackHandler.
	 */
	private void sendStatus(int state, int arg, Drawable drawable) {
		Message message = new Message();
		message.obj = Integer.valueOf(arg);
		message.what = state;
		statusHandler.sendMessage(message);
		if (drawable != null) {
			Message refreshMessage = new Message();
			refreshMessage.obj = drawable;
			refreshMessage.what = 4220005;
			callbackHandler.sendMessage(refreshMessage);
		}
	}

	/**
	 * A soft-cached entry whose drawable was reclaimed falls through to a fresh load. A null
	 * result is not cached but is still posted to the callback runner.
	 */
	void loadAndDeliver(String url, Integer index,
			DrawableCallback callback) throws FileNotFoundException, MalformedURLException {
		if (softCache.containsKey(url)) {
			log("loadImage: imageCache do");
			SoftReference imageRef = (SoftReference) softCache.get(url);
			Drawable drawable = (Drawable) imageRef.get();
			if (drawable != null) {
				callbackHandler.post(new DrawableDeliveryRunner(this, callback,
						index, drawable));
				return;
			}
		}
		Drawable drawable = loadDrawable(url);
		if (drawable != null)
			softCache.put(url, new SoftReference(drawable));
		callbackHandler.post(new DrawableDeliveryRunner(this, callback, index,
				drawable));

	}

	/**
	 * Instances made here directly have no callbackHandler, context or diskCache, because only
	 * getInstance sets those.
	 */
	public ImageLoader() {
		statusHandler = new ImageLoadHandler(this);
	}

	private void log(String string) {
	}

	/**
	 * Each branch reads the cache file if it exists and otherwise downloads into it. In the
	 * unmounted branch, the file is named after the URL's last path segment, so a URL ending in
	 * /a/icon.png gives icon.png in the app cache folder.
	 */
	public Drawable loadDrawable(String url) throws FileNotFoundException {
		Drawable d = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File file = diskCache.fileForUrl(url);
			if (file.exists()) {
				InputStream is = null;
				is = new FileInputStream(file);
				d = Drawable.createFromStream(is, "src");
				try {
					is.close();
				} catch (IOException e) {
				}
				return d;
			} else {
				return downloadDrawable(url, file);
			}
		} else {
			File file = null;
			String p = "";
			if (url != null)
				p = url.substring(url.lastIndexOf("/") + 1);
			file = new File(context.getCacheDir(), p);
			if (file.exists()) {
				InputStream is = new FileInputStream(file);
				d = Drawable.createFromStream(is, "src");
				try {
					is.close();
				} catch (IOException e) {
				}
			} else {
				return downloadDrawable(url, file);
			}
		}
		return d;
	}

	private Drawable downloadDrawable(String url, File file) {
		Drawable d = null;
		HttpURLConnection conn = null;
		FileOutputStream out = null;
		{
			try {
				URL aURL = new URL(url);
				conn = (HttpURLConnection) aURL
						.openConnection();
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
					return null;
				InputStream is = conn.getInputStream();
				// The content length is -1 when the server does not report it.
				int totalSize = conn.getContentLength();
				int downloadedBytes = 0;
				out = new FileOutputStream(file);
				int count = 0;
				byte[] buffer = new byte[1024];
				sendStatus(stateStart, -1, null);
				while ((count = is.read(buffer)) != -1) {
					out.write(buffer, 0, count);
					downloadedBytes += count;
					// Progress is a percentage; for example, 3072 of 10240 bytes gives 30. It is
					// reported only at multiples of 5 and only when the total is known. Reads of
					// up to 1024 bytes can land on the same multiple more than once or step past
					// one.
					int progress = (downloadedBytes * 100) / totalSize;
					if (totalSize > 0 && (progress % 5) == 0)
						sendStatus(stateProgress, progress, null);
				}
				// Decodes by reading back the file just written, through loadDrawable's
				// file-exists path.
				d = loadDrawable(url);
				sendStatus(stateDone, -1, d);

				is.close();
				out.close();
			} catch (IOException e) {
				sendStatus(stateError, -1, null);
				d = null;
				if (conn != null) {
					conn.disconnect();
				}
				if (out != null) {
					try {
						out.close();
					} catch (IOException closeError) {
					}
					// A partial file would be read as the image next time.
					file.delete();
				}
			}
		}
		return d;
	}

	/**
	 * Clears both flags without waking anyone; resume sets only running and wakes threads waiting
	 * on lock.
	 */
	public void pause() {
		running = false;
		active = false;
	}

	/**
	 * A reversed range (start greater than end) is ignored and the previous range kept.
	 */
	public void setRange(int start, int end) {
		if (start <= end) {
			visibleStart = start;
			visibleEnd = end;
		}
	}

	/**
	 * Each call starts its own thread and passes the default icon along as a placeholder drawable.
	 */
	public void loadImage(Integer index, String imageUrl,
			DrawableCallback callback) {
		log("loadImage:index:" + index);
		log("loadImage:imageUrl:" + imageUrl);
		Drawable temporaryDrawable = StateDrawables
				.toBitmapDrawable(ImageResources.getDefaultIcon());
		Thread thread = new Thread(new ImageLoadTask(this, imageUrl, index,
				callback, temporaryDrawable));
		thread.start();
	}

	public void resume() {
		running = true;
		synchronized (lock) {
			lock.notifyAll();
		}
	}
}
