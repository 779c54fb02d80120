package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The offer lists and the requests that fill them. Each request runs on its own thread; the
 * result is stored on the handler's thread and announced with the message code AppDriverView
 * handles for that list (4140001-4140007, 4140012), or sent as an AdResponse (4140008 install
 * report, 4140009 points).
 */
class CacheManager {

	static AppList xmlCache = new AppList();
	static AppList bestCache = new AppList();
	static AppList portalCache = new AppList();
	static AppList bannerCache = new AppList();
	static AppList cpsCache = new AppList();
	static AppList cpsOfferCache = new AppList();

	/**
	 * Request types as the view passes them: 0 main list, 1 recommend strip, 2 main list again, 3
	 * apps, 4 web offers, 5 recommended offers, 6 shop offers; 15 is the search.
	 */
	private static final String[] APIS = { "list", "best", "list", "app", "web", "best", "cps" };
	private static final int[] MESSAGES = { 4140001, 4140002, 4140003, 4140004, 4140005,
			4140006, 4140007 };
	static final int PAGE_SIZE = 8;
	/**
	 * Page number per request type, indexed by type; 16 entries so that search type 15 fits.
	 */
	private static int[] pages = new int[16];
	private static String category = "";
	private static int mode;
	private static String keyword;

	static void init(String category, int mode) {
		CacheManager.category = category;
		CacheManager.mode = mode;
		keyword = null;
		pages = new int[16];
	}

	static void closeCaches() {
		xmlCache = new AppList();
		bestCache = new AppList();
		portalCache = new AppList();
		bannerCache = new AppList();
		cpsCache = new AppList();
		cpsOfferCache = new AppList();
	}

	static boolean hasCacheFile(String name) {
		return SdkConfig.context.getFileStreamPath(name).exists();
	}

	/**
	 * Puts the main list saved in the file into xmlCache; false when there is none.
	 */
	static boolean loadCacheFile(String name) {
		String xml = readFile(name);
		AppList list = xml == null ? null : parse(xml);
		if (list == null || list.getItemCount() == 0) {
			return false;
		}
		xmlCache = list;
		return true;
	}

	/**
	 * Compares the list with the file and rewrites the file when they differ.
	 */
	static boolean isCacheMatch(AppList list, String name) {
		String xml = list.toXml();
		// readFile gives null for a missing file, which never matches, so the first call writes
		// the file and returns false.
		if (xml.equals(readFile(name))) {
			return true;
		}
		try {
			FileOutputStream out = SdkConfig.context.openFileOutput(name, Context.MODE_PRIVATE);
			out.write(xml.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
		}
		return false;
	}

	/**
	 * Loads the first page of a list, replacing the cache; retries is the number of further tries
	 * after a failed request.
	 */
	static void startRequestPage(int type, Handler handler, int retries) {
		// Reloading the shop list drops the search, so later "more" pages come from the plain
		// list.
		if (type == 6) {
			keyword = null;
		}
		pages[type] = 0;
		requestList(type, handler, retries, 0);
	}

	/**
	 * Loads the next page of the list the screen shows and adds it to the cache ("more"). On the
	 * shop screen after a search, the search goes on.
	 */
	static void startRequest(int screen, Handler handler) {
		int type = screen == 6 && keyword != null ? 15 : screen;
		// The page advances before the request, so a failed "more" still skips that page next
		// time.
		requestList(type, handler, 0, ++pages[type]);
	}

	/**
	 * Searches every offer for the text; the matches become the shop screen's list.
	 */
	static void startRequestAsync(int type, Handler handler, int retries, String text) {
		keyword = text;
		pages[type] = 0;
		requestList(type, handler, retries, 0);
	}

	/**
	 * Reports the install of a tracked offer's package; the reply carries the points.
	 */
	static void requestApplication(Handler handler, int campaignId, String packageName,
			String label) {
		requestResponse(UrlBuilder.buildCarrierUrl("install", String.valueOf(campaignId),
				category, packageName, mode), handler, 4140008);
	}

	/**
	 * Asks for the user's points.
	 */
	static void requestPortal(Handler handler) {
		requestResponse(UrlBuilder.buildDeviceUrl("point", category, mode), handler, 4140009);
	}

	private static void requestList(final int type, final Handler handler, final int retries,
			final int page) {
		// Only types 0-6 and 15 are valid: APIS and MESSAGES hold seven entries each.
		final String url = type == 15
				? UrlBuilder.buildAppUrl("search", page, PAGE_SIZE, keyword, category, mode)
				: UrlBuilder.buildIdentifiedListUrl(APIS[type], page, PAGE_SIZE, category, mode);
		new Thread() {
			public void run() {
				String xml = fetch(url, retries);
				final AppList list = xml == null ? null : parse(xml);
				// Parsing stays on the worker; storing is posted so the caches are written only on
				// the handler's thread.
				handler.post(new Runnable() {
					public void run() {
						// A failed request keeps the list; the message still ends the loading state.
						if (list != null) {
							store(type, page, list);
						}
						handler.sendEmptyMessage(type == 15 ? 4140012 : MESSAGES[type]);
					}
				});
			}
		}.start();
	}

	/**
	 * Parses a list; offers that pay points get item point 2, which shows the amount on their
	 * detail page.
	 */
	private static AppList parse(String xml) {
		AppList list = AppList.parse(xml);
		for (int i = 0; list != null && i < list.getItemCount(); i++) {
			// "0*" also matches an empty string, so a blank confirm point counts as paying
			// nothing.
			if (!list.getConfirmPoint(i).matches("0*")) {
				list.setItemPoint(i, 2);
			}
		}
		return list;
	}

	private static void store(int type, int page, AppList list) {
		// Later pages are appended to the current cache; only page 0 replaces it.
		if (page > 0) {
			// After a stored search page 0, cpsOfferCache and cpsCache are the same object, so
			// both grow.
			cacheFor(type).copyFrom(list);
			return;
		}
		switch (type) {
		case 0:
		case 2:
			xmlCache = list;
			break;
		case 1:
		case 5:
			bestCache = list;
			break;
		case 3:
			portalCache = list;
			break;
		case 4:
			bannerCache = list;
			break;
		case 6:
			cpsCache = list;
			break;
		case 15:
			// The shop screen opens its offers from cpsCache, so it holds the matches too.
			cpsOfferCache = list;
			cpsCache = list;
			break;
		}
	}

	private static AppList cacheFor(int type) {
		switch (type) {
		case 1:
		case 5:
			return bestCache;
		case 3:
			return portalCache;
		case 4:
			return bannerCache;
		case 6:
			return cpsCache;
		case 15:
			return cpsOfferCache;
		}
		return xmlCache;
	}

	private static void requestResponse(final String url, final Handler handler, final int what) {
		new Thread() {
			public void run() {
				String xml = fetch(url, 0);
				// On failure no message is sent, so the caller gets no reply at all.
				if (xml != null) {
					handler.sendMessage(handler.obtainMessage(what, AdResponse.parse(xml)));
				}
			}
		}.start();
	}

	private static String fetch(String url, int retries) {
		// retries 0 still makes one attempt; retries n makes up to n + 1.
		for (int i = 0; i <= retries; i++) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(SdkConfig.timeoutSeconds * 1000);
				conn.setReadTimeout(SdkConfig.timeoutSeconds * 1000);
				try {
					// A non-OK status counts as a failed try and moves on to the next.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						return read(conn.getInputStream());
					}
				} finally {
					conn.disconnect();
				}
			} catch (IOException e) {
			}
		}
		return null;
	}

	private static String readFile(String name) {
		try {
			return read(SdkConfig.context.openFileInput(name));
		} catch (IOException e) {
			return null;
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
