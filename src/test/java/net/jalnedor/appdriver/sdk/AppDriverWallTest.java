/*
 * Drives the offer wall end to end under Robolectric. Each UI test opens the wall through the
 * app's launcher, takes its panels from the root view by child index, and uses TestSupport.waitFor
 * to run the main looper until server-fed content shows before it clicks. The tests share static
 * SDK state in PromotionState and CacheManager, and setUp resets part of it. parsingAndPaging
 * calls the parsers and the URL builder directly against the same server. The helpers walk view
 * trees and read private fields by reflection.
 */
package net.jalnedor.appdriver.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.weltenor.telephony.TestSupport;
import com.weltenor.telephony.ads.JalnedorAdLauncher;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The offer wall (J28-J31), opened as IT_SoftDown opens it through JalnedorAdLauncher, on the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppDriverWallTest {
	private AppDriverPromotionActivity wall;
	private AppDriverView view;
	private SearchListLayout panel;
	private AdDetailView detail;

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void setUp() {
		// The flag is static, so it is cleared before each test instead of relying on a newly
		// built wall to reset it.
		PromotionState.transitioning = false;
		// A Turkish device: the SDK's query keys must not take its dotless i.
		Locale.setDefault(new Locale("tr", "TR"));
		// Granted up front, so code that checks this permission takes the granted path.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	/** Opens the wall and waits for the main list and the recommend strip, then lets the main list's refresh land. */
	private void open() throws Exception {
		// Robolectric records launchAd's start on the host's shadow instead of performing it, so
		// the intent is read back and the wall is built from it.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new JalnedorAdLauncher(host).launchAd();
		Intent intent = shadowOf(host).getNextStartedActivity();
		wall = Robolectric.buildActivity(AppDriverPromotionActivity.class, intent).setup().get();
		// The panels are taken by index: child 0 is the title bar (close button, actionButton), 1
		// the list, 2 the recommend strip, 3 the detail view and 4 the web panel. Any change to
		// that order breaks every test.
		view = (AppDriverView) ((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0);
		panel = (SearchListLayout) view.getChildAt(1);
		detail = (AdDetailView) view.getChildAt(3);
		RecommendView strip = (RecommendView) view.getChildAt(2);
		// The first page holds 8 offers, as parsingAndPaging confirms, and the strip holds 3.
		TestSupport.waitFor(() -> view.getVisibility() == View.VISIBLE && strip.items.size() == 3 && panel.adapter.getCount() == 8, 10000);
		// The looper keeps idling for another 500 ms so that a late refresh of the list lands
		// before the test acts. The 2000 ms limit leaves room for this.
		long settled = System.currentTimeMillis() + 500;
		TestSupport.waitFor(() -> System.currentTimeMillis() > settled, 2000);
	}

	private void openOffer(String name) throws Exception {
		// The name must be in xmlCache, because the loop has no bound.
		int position = 0;
		while (!CacheManager.xmlCache.getAppName(position).equals(name)) {
			position++;
		}
		// List positions run one ahead of cache indexes, so cache entry i is clicked at position i
		// + 1.
		panel.listView.performItemClick(null, position + 1, position + 1);
		// Waiting for the drawable ensures the preview image has loaded, not only that the view is
		// visible.
		TestSupport.waitFor(() -> detail.getVisibility() == View.VISIBLE && detail.previewImage.getDrawable() != null, 10000);
		assertEquals(name, detail.ad.getAppName());
	}

	@Test
	public void j28ListCategoriesMoreSearchClose() throws Exception {
		open();
		panel.moreButton.performClick();
		// The second page adds 4 offers to the first 8, giving 12.
		TestSupport.waitFor(() -> panel.adapter.getCount() == 12, 10000);
		// The buttons are in tree order. Index 1 opens the category screen (4) and index 2 opens
		// the search screen (6).
		List<View> buttons = all(panel.statusView, android.widget.ImageButton.class);
		buttons.get(1).performClick();
		TestSupport.waitFor(() -> PromotionState.currentScreen == 4 && panel.adapter.getCount() == 4, 10000);
		for (int i = 0; i < 4; i++) {
			assertTrue(CacheManager.bannerCache.getCampaignType(i) >= 4);
		}
		buttons.get(2).performClick();
		TestSupport.waitFor(() -> PromotionState.currentScreen == 6 && panel.searchBar.getVisibility() == View.VISIBLE, 10000);
		panel.searchInput.setText("book");
		TestSupport.waitFor(() -> panel.clearIcon.getVisibility() == View.VISIBLE, 10000);
		panel.clearIcon.performClick();
		// Clicking the clear icon leaves two offers in the cps caches and in the adapter, with
		// Book Shelf first.
		TestSupport.waitFor(() -> CacheManager.cpsOfferCache.getItemCount() == 2 && panel.adapter.getCount() == 2, 10000);
		assertEquals("Book Shelf", CacheManager.cpsCache.getAppName(0));
		// The first ImageButton in the title bar steps back. The first click returns to screen 2
		// and the second finishes the wall.
		View close = all(view.getChildAt(0), android.widget.ImageButton.class).get(0);
		close.performClick();
		TestSupport.waitFor(() -> PromotionState.currentScreen == 2, 10000);
		close.performClick();
		TestSupport.waitFor(() -> wall.isFinishing(), 10000);
	}

	@Test
	public void j29DetailPreviewWebPage() throws Exception {
		open();
		openOffer("Memo Pad");
		// 100 is Memo Pad's confirm point, which parsingAndPaging reads as
		// page0.getConfirmPoint(0).
		assertTrue(texts(detail).contains("100"));
		detail.previewImage.performClick();
		assertTrue(detail.dialog.isShowing());
		detail.dialog.dismiss();
		((View) field(detail, "iconView")).performClick();
		WebView web = (WebView) all(view.getChildAt(4), WebView.class).get(0);
		TestSupport.waitFor(() -> view.getChildAt(4).getVisibility() == View.VISIBLE, 10000);
		// The page loaded in the web panel carries the opened offer's campaign_id.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://ad.example/appdriver/6.0.958cd?campaign_id=101&"));
		// Back from the web panel returns to the detail view, not to the list.
		all(view.getChildAt(0), android.widget.ImageButton.class).get(0).performClick();
		TestSupport.waitFor(() -> detail.getVisibility() == View.VISIBLE, 10000);
	}

	@Test
	public void j30DownloadInstallReportPoints() throws Exception {
		open();
		openOffer("Photo Edit");
		// The storage state is set before the click so that the download is queued.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		((View) field(detail, "downloadButton")).performClick();
		DownloadManager manager = (DownloadManager) wall.getSystemService(Context.DOWNLOAD_SERVICE);
		TestSupport.waitFor(() -> shadowOf(manager).getRequestCount() == 1, 10000);
		assertEquals("http://ad.example/appdriver/apk/com.example.photoedit.apk",
				shadowOf(shadowOf(manager).getRequest(ApkDownloader.getInstance().downloadId)).getUri().toString());
		String pkg = "com.example.photoedit";
		// Both packages get a launcher activity, so the receiver's own package check alone decides
		// which one starts.
		for (String name : new String[] { "com.example.notes", pkg }) {
			ResolveInfo launcher = new ResolveInfo();
			launcher.activityInfo = new ActivityInfo();
			launcher.activityInfo.packageName = name;
			launcher.activityInfo.name = name + ".Main";
			shadowOf(wall.getPackageManager()).addResolveInfoForIntent(
					new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(name), launcher);
		}
		// An app installed from elsewhere is not started; the offer's app is.
		wall.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
		// Idling delivers the broadcast before the assertion.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(wall.getApplication()).getNextStartedActivity());
		wall.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
		// The title bar's actionButton shows the new point total once the install is reported.
		TestSupport.waitFor(() -> ((TextView) field(view.getChildAt(0), "actionButton")).getText().toString().equals("200"), 10000);
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Photo Edit +200"));
		assertEquals(pkg, shadowOf(wall.getApplication()).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void j31RecommendStrip() throws Exception {
		open();
		RecommendView strip = (RecommendView) view.getChildAt(2);
		((View) strip.items.get(1)).performClick();
		TestSupport.waitFor(() -> detail.getVisibility() == View.VISIBLE && detail.previewImage.getDrawable() != null, 10000);
		assertEquals("Video Pro", detail.ad.getAppName());
		detail.previewImage.performClick();
		assertTrue(detail.dialog.isShowing());
		// A refresh keeps 3 items and 3 child views, so the strip's rows are not appended a second
		// time.
		view.refresh();
		TestSupport.waitFor(() -> strip.items.size() == 3, 10000);
		assertEquals(3, strip.itemContainer.getChildCount());
	}

	@Test
	public void parsingAndPaging() throws Exception {
		AppDriver.initialize(RuntimeEnvironment.getApplication(), 958, "");
		AppList page0 = AppList.parse(TestSupport.post(UrlBuilder.buildIdentifiedListUrl("list", 0, 8, "10000", 475)));
		AppList page1 = AppList.parse(TestSupport.post(UrlBuilder.buildIdentifiedListUrl("list", 1, 8, "10000", 475)));
		assertEquals(8, page0.getItemCount());
		assertEquals(4, page1.getItemCount());
		assertEquals("积分", page0.getMediaCurrency());
		assertEquals("com.example.memopad", page0.getPakName(0));
		assertEquals("100", page0.getConfirmPoint(0));
		// Copying page 1 in twice still gives 8 + 4 = 12, so the second copy adds nothing.
		page0.copyFrom(page1);
		page0.copyFrom(page1);
		assertEquals(12, page0.getItemCount());
		// The round trip through toXml keeps the last entry's campaign type, which is 5.
		assertEquals(5, AppList.parse(page0.toXml()).getCampaignType(11).intValue());
		String search = UrlBuilder.buildAppUrl("search", 0, 8, "MAP", "10000", 475);
		// This runs under the tr-TR default from setUp, so the check shows that the query keys
		// keep their ASCII i.
		assertTrue(search.contains("?identifier=10000&media_id=475&"));
		AppList found = AppList.parse(TestSupport.post(search));
		assertEquals("City Map", found.getAppName(0));
		// An entry without a sub info or download URL leaves the next entry's values in place.
		AppList partial = AppList.parse("<AppListItem status=\"1\"><app><appName>A</appName><campaignID>1</campaignID></app>"
				+ "<app><appName>B</appName><appSubInfo>b</appSubInfo><campaignID>2</campaignID><appDownLoadURL>http://b</appDownLoadURL></app></AppListItem>");
		assertEquals(2, partial.getItemCount());
		assertEquals("b", partial.getAppSubInfo(1));
		assertEquals("http://b", partial.getDownloadUrl(1));
		// The reply has no root element. The point "30.0" is read as the int 30.
		AdResponse reply = AdResponse.parse("<successed>1</successed><msg>ok</msg><media>475</media><user>2</user><point>30.0</point>");
		assertEquals(1, reply.getSuccess());
		assertEquals(475, reply.getMediaId());
		assertEquals(30, reply.getPoint());
		assertEquals("ok", reply.getMsg());
	}

	/**
	 * Collects matches depth-first in pre-order, including the root itself, so get(0) is the first
	 * match in tree order.
	 */
	private static List<View> all(View root, Class<?> type) {
		List<View> found = new ArrayList<>();
		if (type.isInstance(root)) {
			found.add(root);
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			found.addAll(all(((ViewGroup) root).getChildAt(i), type));
		}
		return found;
	}

	/**
	 * Joins the texts with newlines, so contains() can find a value shown in any single TextView.
	 */
	private static String texts(View root) {
		StringBuilder texts = new StringBuilder();
		for (View text : all(root, TextView.class)) {
			texts.append(((TextView) text).getText()).append('\n');
		}
		return texts.toString();
	}

	private static Object field(Object owner, String name) {
		try {
			// getDeclaredField looks only at the runtime class's own fields, not at those of its
			// superclasses.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			// Rethrown unchecked so that a missing field fails the test without callers declaring
			// checked exceptions.
			throw new AssertionError(e);
		}
	}
}
