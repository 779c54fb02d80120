package com.weltenor.telephony;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.example.callmejni.CallJni;
import com.weltenor.telephony.activity.IT_Login;
import com.weltenor.telephony.activity.IT_MainActivity;
import com.weltenor.telephony.activity.R;
import com.weltenor.telephony.pinyin.Crypto;
import com.weltenor.telephony.pinyin.PasswordEncoder;
import com.weltenor.telephony.storage.AccountPrefs;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.json.JSONStringer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test set-up: the server replacement, accounts made the way the app makes them, and waiting on the main looper. */
public final class TestSupport {
	private TestSupport() {
	}

	public static void startServer() {
		stubs.StubServer.start();
	}

	/** POSTs to a URL (query string included) and returns the reply body. */
	public static String post(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toString("UTF-8");
		}
	}

	/** Registers like RegisterThread; returns the server's reply. */
	public static String register(String phone, String pwd) throws Exception {
		// The password is encoded before the JSON is encrypted with the JNI DES key. The result is
		// URL-encoded because it travels in the query string.
		String json = new JSONStringer().object().key("u").value(phone).key("p").value(PasswordEncoder.encode(pwd))
				.endObject().toString();
		return post("https://app.service.example/callme/user.do?action=reg&param="
				+ URLEncoder.encode(Crypto.encrypt(json, CallJni.getInstance().getDesKey()), "utf-8") + "&c=partner");
	}

	/** Logs in like LoginTask; returns the token, or null when refused. */
	public static String login(String phone, String pwd) throws Exception {
		JSONObject reply = new JSONObject(post("https://service.example/app/user.do?action=login&u="
				+ URLEncoder.encode(phone, "utf-8") + "&p="
				+ PasswordEncoder.encode(pwd)));
		// Only code "200" yields a token; getString throws if the reply has no code.
		return reply.getString("code").equals("200") ? reply.getJSONObject("content").getString("token") : null;
	}

	/** Forgets the stored account, password and token: AccountPrefs outlives a test. */
	public static AccountPrefs clearAccount() {
		AccountPrefs prefs = AccountPrefs.getInstance(RuntimeEnvironment.getApplication());
		// Empty strings, not null, are stored as "no account".
		prefs.setViopAccount("");
		prefs.setVoipPassword("");
		prefs.setViopToken("");
		return prefs;
	}

	/** Registers a new account, logs out any earlier one (AccountPrefs outlives a test), types it on the launcher screen and logs in; returns the main screen it opens. */
	public static IT_MainActivity logInFromLauncher(String phone, String pwd) throws Exception {
		startServer();
		register(phone, pwd);
		// Cleared after registering so the launcher's auto-login finds no account and shows the
		// login form.
		clearAccount();
		IT_Login login = Robolectric.buildActivity(IT_Login.class).setup().get();
		((EditText) login.findViewById(R.id.it_login_edit)).setText(phone);
		((EditText) login.findViewById(R.id.it_pwd_edit)).setText(pwd);
		login.findViewById(R.id.it_login_btn).performClick();
		Intent main = next(login, 10000);
		return Robolectric.buildActivity(IT_MainActivity.class, main).setup().get();
	}

	/** Clicks a tab of the main screen and returns the screen it shows. */
	public static Activity tab(IT_MainActivity main, int tabId) {
		main.findViewById(tabId).performClick();
		// The tab's screen is hosted by the LocalActivityManager under the id "subActivity".
		return main.getLocalActivityManager().getActivity("subActivity");
	}

	/** Waits for the activity to start another one and returns that intent. */
	public static Intent next(Activity activity, long ms) throws InterruptedException {
		Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so each started intent is returned
		// once.
		waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, ms);
		return started[0];
	}

	/** Runs the main looper until the condition holds; fails after ms milliseconds. */
	public static void waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
		long deadline = System.currentTimeMillis() + ms;
		while (true) {
			// The looper runs before every check, so even a zero wait checks the condition once.
			// Work on other threads moves on during the sleeps.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("condition not met within " + ms + " ms");
			}
			Thread.sleep(20);
		}
	}

	/** A phone number no account has yet in this JVM (the counter is kept in a System property across classloaders). */
	public static synchronized String uniquePhone() {
		// The first call seeds from the clock modulo 50,000,000; each call adds 1. Example: a
		// counter of 1234567 gives "13901234567".
		long next = Long.getLong("test.phoneSeq", System.currentTimeMillis() % 50000000L) + 1;
		System.setProperty("test.phoneSeq", String.valueOf(next));
		return String.format("139%08d", next);
	}
}
