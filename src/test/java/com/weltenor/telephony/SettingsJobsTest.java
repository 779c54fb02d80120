/*
 * Exercises the settings tab and the update path, each test starting from a new account logged in
 * through the launcher. Row clicks are checked by the Intent they start, including the sign_url
 * extra, and pages by the URL their WebView recorded and by their client callbacks. Update checks
 * are steered by setting the system properties stub.latestVersion and stub.forceUpdate before a
 * check, expecting no-update, optional or forced dialogs. The download itself runs by building
 * DownloadService directly and reading the install Intent and the notification's content view.
 */
package com.weltenor.telephony;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.weltenor.telephony.activity.IT_AboutMe;
import com.weltenor.telephony.activity.IT_HelpCenter;
import com.weltenor.telephony.activity.IT_MainActivity;
import com.weltenor.telephony.activity.IT_ModifyAccount;
import com.weltenor.telephony.activity.IT_ModifyPwd;
import com.weltenor.telephony.activity.IT_QueryDetail;
import com.weltenor.telephony.activity.IT_Recharge;
import com.weltenor.telephony.activity.IT_ServerDetail;
import com.weltenor.telephony.activity.IT_Settings;
import com.weltenor.telephony.activity.R;
import com.weltenor.telephony.activity.thread.DownloadService;
import com.weltenor.telephony.storage.AccountPrefs;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J20 settings, J25 query pages / help centre / about / terms, J26 update check and APK download. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
	/**
	 * Also expected back verbatim in the settings password field.
	 */
	private static final String PWD = "secret12";

	/** A stored account would be logged in again by the launcher's auto-login. */
	@Before
	public void clearAccount() {
		TestSupport.clearAccount();
	}

	@After
	public void clearUpdate() {
		// System properties outlive a test in the same JVM, so clearing them keeps a forced update
		// from leaking into the next test.
		System.clearProperty("stub.latestVersion");
		System.clearProperty("stub.forceUpdate");
	}

	private static IT_Settings settingsTab(IT_MainActivity main) {
		return (IT_Settings) TestSupport.tab(main, R.id.it_settings_include);
	}

	/**
	 * Returns only the started Intent after up to 2000 ms; callers build the activity themselves
	 * when they need it.
	 */
	private static Intent open(Activity from, int row) throws Exception {
		from.findViewById(row).performClick();
		return TestSupport.next(from, 2000);
	}

	/** Waits for an alert (not the progress dialog) to be shown and returns it. */
	private static AlertDialog alert() throws Exception {
		// A one-element array lets the lambda keep the dialog it found, since a captured local
		// must stay effectively final. Requiring isShowing skips a dismissed dialog that is still
		// the latest.
		AlertDialog[] d = new AlertDialog[1];
		TestSupport.waitFor(() -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != null
				&& !(d[0] instanceof ProgressDialog) && d[0].isShowing(), 10000);
		return d[0];
	}

	private static void click(AlertDialog dialog, int button) throws Exception {
		dialog.getButton(button).performClick();
		// The always-true wait with zero timeout runs after each click, before the caller checks
		// what the click started.
		TestSupport.waitFor(() -> true, 0);
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	private static WebView web(Activity page) {
		return (WebView) page.findViewById(R.id.server_webview);
	}

	/** The page's client shows the progress bar while loading and keeps links in the WebView. */
	private static void pageCallbacks(Activity page) {
		// Drives the client's callbacks by hand. shouldOverrideUrlLoading must return true and the
		// link must become the last loaded URL, which shows the client loads links in the same
		// WebView itself.
		WebView webView = web(page);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		View bar = page.findViewById(R.id.progressbar01);
		client.onPageStarted(webView, shadowOf(webView).getLastLoadedUrl(), null);
		assertEquals(View.VISIBLE, bar.getVisibility());
		client.onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
		assertEquals(View.GONE, bar.getVisibility());
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://help.example/CallCenter/about.html"));
		assertEquals("http://help.example/CallCenter/about.html", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void settingsShowsAccountAndOpensEachRow() throws Exception {
		// Settings shows the phone, the password in plain text, and version 1.0, the version later
		// update checks compare against.
		String phone = TestSupport.uniquePhone();
		IT_Settings settings = settingsTab(TestSupport.logInFromLauncher(phone, PWD));
		assertEquals(phone, ((TextView) settings.findViewById(R.id.settings_account_text)).getText().toString());
		assertEquals(PWD, ((TextView) settings.findViewById(R.id.setting_pwd_text)).getText().toString());
		assertEquals("1.0", ((TextView) settings.findViewById(R.id.settings_version_text)).getText().toString());
		int[] rows = { R.id.settings_account_linear, R.id.settings_pwd_linear, R.id.settings_recharge_linear,
				R.id.settings_help_linear, R.id.settings_contact_linear, R.id.settings_service_linear,
				R.id.settings_tariff_linear, R.id.settings_ticket_linear, R.id.settings_meal_linear };
		Class<?>[] screens = { IT_ModifyAccount.class, IT_ModifyPwd.class, IT_Recharge.class, IT_HelpCenter.class,
				IT_AboutMe.class, IT_ServerDetail.class, IT_QueryDetail.class, IT_QueryDetail.class,
				IT_QueryDetail.class };
		// Paired with rows by index: the three query rows pass sign_url 255, 254 and 253. Every
		// other row is read with default 0, so a missing extra also reads 0.
		int[] queries = { 0, 0, 0, 0, 0, 0, 255, 254, 253 };
		for (int i = 0; i < rows.length; i++) {
			Intent intent = open(settings, rows[i]);
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertEquals(queries[i], intent.getIntExtra("sign_url", 0));
		}
	}

	@Test
	public void queryPagesLoadTheirUrlWithToken() throws Exception {
		String phone = TestSupport.uniquePhone();
		IT_Settings settings = settingsTab(TestSupport.logInFromLauncher(phone, PWD));
		// The token is appended only to the ticket and meal URLs; the tariff page has none.
		String token = AccountPrefs.getInstance(settings).getViopToken();
		int[] rows = { R.id.settings_tariff_linear, R.id.settings_ticket_linear, R.id.settings_meal_linear };
		String[] urls = { "http://app.example/callme/phone/explain.jsp",
				"https://app.example/callme/phone/query.jsp?t=" + token,
				"https://app.example/callme/phone/packagek.jsp?t=" + token };
		int[] titles = { R.string.settings_tariff_query, R.string.settings_ticket_query, R.string.settings_meal_query };
		for (int i = 0; i < rows.length; i++) {
			IT_QueryDetail page = Robolectric.buildActivity(IT_QueryDetail.class, open(settings, rows[i])).setup().get();
			assertEquals(urls[i], shadowOf(web(page)).getLastLoadedUrl());
			assertEquals(page.getString(titles[i]), ((TextView) page.findViewById(R.id.it_title)).getText().toString());
			// Only the two token pages (i > 0) get a server response naming this account's phone.
			assertEquals(i > 0, TestSupport.post(urls[i]).contains(phone));
		}
		// The ticket page is opened again to check its callbacks and that back finishes it.
		IT_QueryDetail page = Robolectric.buildActivity(IT_QueryDetail.class, open(settings, rows[1])).setup().get();
		pageCallbacks(page);
		page.findViewById(R.id.it_back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void helpCentreOpensOneAnswerAtATimeAboutAndTerms() throws Exception {
		IT_Settings settings = settingsTab(TestSupport.logInFromLauncher(TestSupport.uniquePhone(), PWD));
		IT_HelpCenter help = Robolectric.buildActivity(IT_HelpCenter.class, open(settings, R.id.settings_help_linear))
				.setup().get();
		ExpandableListView list = (ExpandableListView) help.findViewById(R.id.help_list);
		// The adapter must hold 11 questions, with question_one first.
		assertEquals(11, list.getExpandableListAdapter().getGroupCount());
		assertEquals(help.getString(R.string.question_one), list.getExpandableListAdapter().getGroup(0));
		list.performItemClick(null, 0, 0);
		assertTrue(list.isGroupExpanded(0));
		assertEquals(help.getString(R.string.answer_one), list.getExpandableListAdapter().getChild(0, 0));
		// The flat position of group 1 is computed because group 0's expanded child moves it.
		// Expanding group 1 must collapse group 0, so only one answer is open at a time.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);
		assertTrue(list.isGroupExpanded(1));
		assertFalse(list.isGroupExpanded(0));
		assertEquals("http://help.example/phone/help.jsp", shadowOf(web(help)).getLastLoadedUrl());
		pageCallbacks(help);

		IT_AboutMe about = Robolectric.buildActivity(IT_AboutMe.class, open(settings, R.id.settings_contact_linear))
				.setup().get();
		about.findViewById(R.id.it_back).performClick();
		assertTrue(about.isFinishing());

		IT_ServerDetail terms = Robolectric
				.buildActivity(IT_ServerDetail.class, open(settings, R.id.settings_service_linear)).setup().get();
		// The terms screen shows local text and also loads a page whose server body contains the
		// heading.
		assertTrue(((TextView) terms.findViewById(R.id.server_detail_text)).length() > 0);
		assertEquals("http://app.example/callme/phone/regulation.jsp", shadowOf(web(terms)).getLastLoadedUrl());
		assertTrue(TestSupport.post(shadowOf(web(terms)).getLastLoadedUrl()).contains("Terms of service"));
		pageCallbacks(terms);
		terms.findViewById(R.id.it_back).performClick();
		assertTrue(terms.isFinishing());
	}

	@Test
	public void updateFromSettingsDownloadsAndInstalls() throws Exception {
		IT_Settings settings = settingsTab(TestSupport.logInFromLauncher(TestSupport.uniquePhone(), PWD));
		// 1.1 is newer than the 1.0 shown, which makes the update optional; OK starts
		// DownloadService and settings stays open.
		System.setProperty("stub.latestVersion", "1.1");
		settings.findViewById(R.id.settings_version_linear).performClick();
		AlertDialog dialog = alert();
		assertEquals(settings.getString(R.string.upgrade), message(dialog));
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		Intent start = shadowOf(settings).getNextStartedService();
		assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
		assertFalse(settings.isFinishing());

		Context app = RuntimeEnvironment.getApplication();
		// Builds the service from the captured start Intent (flags 0, start id 1), then waits up
		// to 20000 ms for the install Intent.
		Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
		Intent install = TestSupport.next(settings, 20000);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		byte[] served;
		// Fetches the same APK again so its bytes can be compared with the file the install Intent
		// points at.
		try (InputStream in = new URL("http://download.example/app/android/app.apk").openStream()) {
			served = in.readAllBytes();
		}
		assertEquals(Uri.fromFile(apk), install.getData());
		assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
		TestSupport.waitFor(() -> true, 0);
		// The notification with id 123456 is inflated from its RemoteViews; after the download its
		// counter must read 100%.
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(123456);
		View shown = n.contentView.apply(app, null);
		assertEquals("100%", ((TextView) shown.findViewById(R.id.down_count)).getText().toString());
	}

	/** A download that can't be written says so in its notification, stops and installs nothing. */
	@Test
	public void downloadFailureIsShown() throws Exception {
		TestSupport.startServer();
		Application app = RuntimeEnvironment.getApplication();
		// A directory is created at the download's file path, so the APK cannot be written there.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "callme.apk").mkdirs());
		// Only create() is run, yet the failure appears, so the download starts during creation.
		Robolectric.buildService(DownloadService.class).create();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		String failure = app.getString(R.string.http_request_failure);
		TestSupport.waitFor(() -> failure.equals(((TextView) shadowOf(manager).getNotification(123456).contentView
				.apply(app, null).findViewById(R.id.down_tv)).getText().toString()), 10000);
		// The failure text must appear in down_tv, and no install screen is started.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void updateCodesFromSettings() throws Exception {
		IT_Settings settings = settingsTab(TestSupport.logInFromLauncher(TestSupport.uniquePhone(), PWD));
		// none: the settings row says so
		settings.findViewById(R.id.settings_version_linear).performClick();
		AlertDialog dialog = alert();
		assertEquals("This is the latest version", message(dialog));
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
		// optional: asks; cancel starts nothing
		System.setProperty("stub.latestVersion", "1.1");
		settings.findViewById(R.id.settings_version_linear).performClick();
		dialog = alert();
		assertEquals(settings.getString(R.string.upgrade), message(dialog));
		// Cancel on the optional dialog must start no service.
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(settings).getNextStartedService());
		// forced: insists (no cancel, not cancelable), OK downloads and leaves
		System.setProperty("stub.forceUpdate", "true");
		settings.findViewById(R.id.settings_version_linear).performClick();
		dialog = alert();
		assertEquals(settings.getString(R.string.force_update), message(dialog));
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(DownloadService.class.getName(),
				shadowOf(settings).getNextStartedService().getComponent().getClassName());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void silentCheckOnMainScreenStart() throws Exception {
		// optional: the main screen asks; OK starts the download and the main screen stays
		System.setProperty("stub.latestVersion", "1.1");
		// The main screen runs the check by itself on start, with no click.
		IT_MainActivity main = TestSupport.logInFromLauncher(TestSupport.uniquePhone(), PWD);
		AlertDialog dialog = alert();
		assertEquals(main.getString(R.string.upgrade), message(dialog));
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(DownloadService.class.getName(),
				shadowOf(main).getNextStartedService().getComponent().getClassName());
		assertFalse(main.isFinishing());
		// forced: insists, OK downloads and closes the main screen
		System.setProperty("stub.forceUpdate", "true");
		// A second main screen is built from the first one's Intent. The wait for a dialog other
		// than the first keeps alert() from returning the old optional one.
		IT_MainActivity again = Robolectric.buildActivity(IT_MainActivity.class, main.getIntent()).setup().get();
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog, 10000);
		AlertDialog forced = alert();
		assertEquals(main.getString(R.string.force_update), message(forced));
		assertFalse(shadowOf(forced).isCancelable());
		click(forced, DialogInterface.BUTTON_POSITIVE);
		assertEquals(DownloadService.class.getName(),
				shadowOf(again).getNextStartedService().getComponent().getClassName());
		assertTrue(again.isFinishing());
		// none: the silent check says nothing
		System.clearProperty("stub.latestVersion");
		// Reset so no earlier dialog counts. After 1500 ms none may have appeared, which only
		// shows silence within that time.
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(IT_MainActivity.class, main.getIntent()).setup();
		Thread.sleep(1500);
		TestSupport.waitFor(() -> true, 0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
