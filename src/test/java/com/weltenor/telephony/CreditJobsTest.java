/*
 * Drives the credit screens under Robolectric, starting from a new account logged in through the
 * launcher and switched to the credit hub tab. Each click is followed by catching the Intent it
 * started with TestSupport.next and building that activity from it, so every screen reads the same
 * stored account and token in AccountPrefs. Server-filled text arrives asynchronously, so those
 * checks poll with TestSupport.waitFor instead of reading once. Steps within a test build on
 * server state made by earlier steps, such as a sign-in raising the balance or a recharge card
 * being used up.
 */
package com.weltenor.telephony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltenor.telephony.activity.DedicateRecharge;
import com.weltenor.telephony.activity.IT_AlipayRecharge;
import com.weltenor.telephony.activity.IT_GainMoreActivity;
import com.weltenor.telephony.activity.IT_MainActivity;
import com.weltenor.telephony.activity.IT_Recharge;
import com.weltenor.telephony.activity.IT_RechargeAquery;
import com.weltenor.telephony.activity.IT_RechargeDetail;
import com.weltenor.telephony.activity.IT_RechargeWebView;
import com.weltenor.telephony.activity.IT_SendMoney;
import com.weltenor.telephony.activity.IT_SignActivity;
import com.weltenor.telephony.activity.IT_SignDetail;
import com.weltenor.telephony.activity.IT_SoftDown;
import com.weltenor.telephony.activity.R;
import com.weltenor.telephony.activity.RechargeDeclare;
import com.weltenor.telephony.storage.AccountPrefs;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Credit jobs J12-J15, J17, J19 from the launcher and the credit hub tab, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class CreditJobsTest {
	/**
	 * Shared by every account the tests create; each account gets its own phone, so the same
	 * password never collides.
	 */
	private static final String PWD = "secret1";

	/** Logs a new account in from the launcher and opens the credit hub (4th tab). */
	private static IT_SendMoney hub() throws Exception {
		// A unique phone per test keeps one test's daily sign-in, used cards and balance from
		// leaking into another test's expectations.
		IT_MainActivity main = TestSupport.logInFromLauncher(TestSupport.uniquePhone(), PWD);
		// The fourth tab's include hosts an IT_SendMoney, so the cast fails at once if the tab
		// order changes.
		return (IT_SendMoney) TestSupport.tab(main, R.id.it_sendmoney_include);
	}

	/** Clicks a view and builds the screen it starts, checking its class. */
	private static <T extends Activity> T open(Activity from, View view, Class<T> type) throws Exception {
		// Waits up to 5000 ms for the click's Intent and compares class names, so a wrong target
		// fails here rather than while building; setup() runs create, start and resume, which lets
		// the screen load its content before the caller reads it.
		view.performClick();
		Intent intent = TestSupport.next(from, 5000);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The screen handed this URL to its WebView, and the client's callbacks show then hide the loading view. */
	private static void assertPage(Activity page, String url) {
		// Every web page screen checked here shares these two view ids, which is why one helper
		// serves the pay, help, history and gain-more screens.
		WebView web = page.findViewById(R.id.alipay_webview);
		View loading = page.findViewById(R.id.progressbar01);
		// The loading view must already be GONE after setup. The client's callbacks are then
		// called directly to play a page load, since the shadow WebView records loadUrl but never
		// fetches anything.
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertEquals(View.GONE, loading.getVisibility());
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageStarted(web, url, null);
		assertEquals(View.VISIBLE, loading.getVisibility());
		client.onPageFinished(web, url);
		assertEquals(View.GONE, loading.getVisibility());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * ProgressDialog extends AlertDialog, so the wait skips it; otherwise the spinner shown during
	 * the request would be read as the result. Requiring a dialog other than before ignores an
	 * older result still counted as latest. Gives up after 10000 ms.
	 */
	private static String dialogMessage(AlertDialog before) throws InterruptedException {
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
				&& ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), 10000);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Fills the card number and password fields, then clicks submit and returns the message of the
	 * first new result dialog.
	 */
	private static String submit(Activity screen, String card, String pwd) throws InterruptedException {
		((EditText) screen.findViewById(R.id.input_card_edit)).setText(card);
		((EditText) screen.findViewById(R.id.input_card_pwd_edit)).setText(pwd);
		// Recorded before the click: without it, the second submit in the phone card test would
		// return the earlier "Recharge succeeded." dialog.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		screen.findViewById(R.id.balance_btn).performClick();
		return dialogMessage(before);
	}

	// J12: first sign-in of the day shows the amount and the new minutes; a second one is refused.
	@Test
	public void signInOncePerDay() throws Exception {
		IT_SendMoney hub = hub();
		IT_SignActivity sign = open(hub, hub.findViewById(R.id.sign_in_widget), IT_SignActivity.class);
		IT_SignDetail detail = open(sign, sign.findViewById(R.id.sign_btn), IT_SignDetail.class);
		// Opening the detail screen finishes the sign screen, so back does not return to it.
		assertTrue(sign.isFinishing());
		TestSupport.waitFor(() -> text(detail, R.id.sign_result_text).contains("0.50"), 10000);
		// The result text holds the credited amount, 0.50, and sign_text holds the new minutes, 5.
		assertEquals("5", text(detail, R.id.sign_text));

		// Built directly, with no click, so it runs the same request with the stored token; the
		// server refuses a second sign-in that day and the minutes view is hidden.
		IT_SignDetail again = Robolectric.buildActivity(IT_SignDetail.class).setup().get();
		TestSupport.waitFor(() -> text(again, R.id.sign_result_text).equals("Already signed in today"), 10000);
		assertEquals(View.GONE, again.findViewById(R.id.sign_text).getVisibility());
	}

	// J13: balance and minutes, refresh asks again, and each payment row opens its screen.
	@Test
	public void rechargeMenu() throws Exception {
		IT_SendMoney hub = hub();
		IT_Recharge recharge = open(hub, hub.findViewById(R.id.recharge_in_widget), IT_Recharge.class);
		// A new account starts at a balance of 0.00 and 0 minutes.
		TestSupport.waitFor(() -> text(recharge, R.id.recharge_remiand_text).equals("0.00"), 10000);
		assertEquals("0 minutes", text(recharge, R.id.remaind_time));
		// Signs in straight at the server with the stored token, bypassing the UI, so 0.50 can
		// only appear after the refresh button asks again.
		TestSupport.post("https://app.service.example/callme/charge.do?action=sign&t="
				+ AccountPrefs.getInstance(recharge).getViopToken());
		recharge.findViewById(R.id.recharge_reflash).performClick();
		TestSupport.waitFor(() -> text(recharge, R.id.recharge_remiand_text).equals("0.50"), 10000);
		assertEquals("5 minutes", text(recharge, R.id.remaind_time));

		RechargeDeclare declare = open(recharge, recharge.findViewById(R.id.it_register), RechargeDeclare.class);
		// Line endings are normalised to LF, so the asset passes whether it was saved with CRLF or
		// LF; the screen must show the whole file.
		try (InputStream in = declare.getAssets().open("recharge_declare.txt")) {
			assertEquals(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\r\n", "\n"),
					text(declare, R.id.recharge_detail_one));
		}
		assertPage(open(recharge, recharge.findViewById(R.id.dedicated_hi), IT_RechargeWebView.class),
				"http://help.example/CallCenter/about.html");
		// All three ids open IT_AlipayRecharge. other_btn loads the card pay page and the other
		// two load the aliwap page; only the prefix before '#' is compared.
		for (int id : new int[] { R.id.recharge_alipay, R.id.alipy_btn, R.id.other_btn }) {
			IT_AlipayRecharge pay = open(recharge, recharge.findViewById(id), IT_AlipayRecharge.class);
			String url = shadowOf((WebView) pay.findViewById(R.id.alipay_webview)).getLastLoadedUrl();
			assertTrue(url, url.startsWith(id == R.id.other_btn ? "http://pay.example/cardpay.jsp#"
					: "http://pay.example/aliwap.jsp#"));
			assertPage(pay, url);
		}
		// Each pair holds a carrier row id and the title string its detail screen must show.
		int[][] rows = { { R.id.recharge_yidong, R.string.yidong_card }, { R.id.recharge_liantong, R.string.liantong_card },
				{ R.id.recharge_dianxin, R.string.dianxin_card } };
		for (int[] row : rows) {
			IT_RechargeDetail detail = open(recharge, recharge.findViewById(row[0]), IT_RechargeDetail.class);
			assertEquals(recharge.getString(row[1]), text(detail, R.id.it_title));
		}
	}

	// J14: pick an amount, empty fields, a card the server knows, then the same card again (refused).
	@Test
	public void phoneCardRecharge() throws Exception {
		IT_SendMoney hub = hub();
		IT_Recharge recharge = open(hub, hub.findViewById(R.id.recharge_in_widget), IT_Recharge.class);
		IT_RechargeDetail detail = open(recharge, recharge.findViewById(R.id.recharge_yidong), IT_RechargeDetail.class);
		// The amount popup is read from the application shadow; tapping its first entry must
		// dismiss it and set the amount to 10 with the yuan sign.
		detail.findViewById(R.id.select_card_btn).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.popup_text_one).performClick();
		assertFalse(popup.isShowing());
		assertEquals("10\u00a5", text(detail, R.id.money_text));
		// Submitting with both card fields empty gives a toast instead of a request or dialog.
		detail.findViewById(R.id.balance_btn).performClick();
		assertEquals(detail.getString(R.string.recharge_error), ShadowToast.getTextOfLatestToast());

		assertEquals("Recharge succeeded.", submit(detail, "1010000000000001", "100101"));
		// The same card number and password again: the server now refuses it as already used.
		assertEquals("This card has already been used", submit(detail, "1010000000000001", "100101"));
		recharge.findViewById(R.id.recharge_reflash).performClick();
		// Only the one accepted card counts, taking the balance from 0.00 to 10.00.
		TestSupport.waitFor(() -> text(recharge, R.id.recharge_remiand_text).equals("10.00"), 10000);
	}

	// J15: the dedicated-card screen (declared, started directly): empty fields, a known card, then a wrong password.
	@Test
	public void dedicatedCardRecharge() throws Exception {
		// Called only to log an account in and store its token; the dedicated screen is then built
		// without an intent.
		hub();
		DedicateRecharge screen = Robolectric.buildActivity(DedicateRecharge.class).setup().get();
		screen.findViewById(R.id.balance_btn).performClick();
		assertEquals(screen.getString(R.string.recharge_error), ShadowToast.getTextOfLatestToast());
		assertEquals("Recharge succeeded.", submit(screen, "8800000001", "100011"));
		// A different card with a wrong password returns the server's refusal text.
		assertEquals("Wrong card number or password", submit(screen, "8800000002", "999999"));
	}

	// J17: the history screen logs in for a fresh token and opens its page with it.
	@Test
	public void rechargeHistory() throws Exception {
		IT_SendMoney hub = hub();
		// Saved before opening, because the history screen logs in again and must replace the
		// token.
		String old = AccountPrefs.getInstance(hub).getViopToken();
		IT_SoftDown down = open(hub, hub.findViewById(R.id.download_one), IT_SoftDown.class);
		IT_RechargeAquery history = open(down, down.findViewById(R.id.charge_record_search), IT_RechargeAquery.class);
		WebView web = history.findViewById(R.id.alipay_webview);
		// The page URL is only loaded after that login finishes, so this waits for it before
		// reading the token.
		TestSupport.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 10000);
		String token = AccountPrefs.getInstance(history).getViopToken();
		assertFalse(token.equals(old));
		assertPage(history, "https://app.example/callme/wcharge.do?action=queryCharge&t=" + token);
		// Posting the loaded URL to the server shows the new token is one the server accepts.
		assertFalse(TestSupport.post(shadowOf(web).getLastLoadedUrl()).contains("Unknown token"));
	}

	// J19: gain more opens its page; the loading view is shown, then hidden.
	@Test
	public void gainMore() throws Exception {
		IT_SendMoney hub = hub();
		// it_register here is the hub's view; the same id on the recharge screen opens
		// RechargeDeclare, since ids are looked up per screen.
		assertPage(open(hub, hub.findViewById(R.id.it_register), IT_GainMoreActivity.class),
				"http://download.example/action/more.jsp");
	}

	// 104: with a token the server does not know, sign-in and balance log in again and retry.
	@Test
	public void unknownTokenLogsInAgain() throws Exception {
		IT_SendMoney hub = hub();
		// A token the server does not know: the sign-in detail screen must log in again, retry,
		// and store a new token.
		AccountPrefs.getInstance(hub).setViopToken("bogus");
		IT_SignDetail sign = Robolectric.buildActivity(IT_SignDetail.class).setup().get();
		TestSupport.waitFor(() -> text(sign, R.id.sign_result_text).contains("0.50"), 10000);
		assertFalse(AccountPrefs.getInstance(hub).getViopToken().equals("bogus"));

		// Set again because the sign-in above replaced it; the balance screen must also recover
		// and show the 0.50 that retried sign-in added.
		AccountPrefs.getInstance(hub).setViopToken("bogus");
		IT_Recharge recharge = Robolectric.buildActivity(IT_Recharge.class).setup().get();
		TestSupport.waitFor(() -> text(recharge, R.id.recharge_remiand_text).equals("0.50"), 10000);
		assertEquals("5 minutes", text(recharge, R.id.remaind_time));
	}
}
