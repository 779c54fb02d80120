/*
 * Robolectric tests that drive the account screens (login, register, terms, forgotten password,
 * password and phone changes, account switch, logout) and check the results in three places:
 * toasts and dialogs on screen, the AccountPrefs values, and the server, queried through
 * TestSupport.login and post. Each test starts from the @Before state: the server is started and
 * the stored account is cleared. Screens are built one at a time with Robolectric. A screen's next
 * screen is opened from the Intent that TestSupport.next returns. Fields keep what was typed into
 * them, so a later submit only retypes the fields that change.
 */
package com.weltenor.telephony;

import static com.weltenor.telephony.TestSupport.login;
import static com.weltenor.telephony.TestSupport.next;
import static com.weltenor.telephony.TestSupport.post;
import static com.weltenor.telephony.TestSupport.register;
import static com.weltenor.telephony.TestSupport.uniquePhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.weltenor.telephony.activity.ForgetPwd;
import com.weltenor.telephony.activity.IT_Login;
import com.weltenor.telephony.activity.IT_MainActivity;
import com.weltenor.telephony.activity.IT_ModifyAccount;
import com.weltenor.telephony.activity.IT_ModifyPwd;
import com.weltenor.telephony.activity.IT_Register;
import com.weltenor.telephony.activity.IT_ServerDetail;
import com.weltenor.telephony.activity.IT_Settings;
import com.weltenor.telephony.activity.IT_SwitchAccount;
import com.weltenor.telephony.activity.R;
import com.weltenor.telephony.pinyin.PasswordEncoder;
import com.weltenor.telephony.storage.AccountPrefs;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs from the launcher against the server replacement: J1-J4, J20-J24, J27. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	/**
	 * Account storage returned by TestSupport.clearAccount; tests read and write the token,
	 * account and password through it.
	 */
	private AccountPrefs prefs;

	@Before
	public void clearAccount() {
		// The server must be running before the account is cleared and before any screen or helper
		// call contacts it.
		TestSupport.startServer();
		prefs = TestSupport.clearAccount();
	}

	/**
	 * The first press with empty fields must give the account/password error toast before anything
	 * reaches the server.
	 */
	@Test
	public void logIn() throws Exception {
		String phone = uniquePhone();
		register(phone, "secret1");
		IT_Login login = Robolectric.buildActivity(IT_Login.class).setup().get();
		login.findViewById(R.id.it_login_btn).performClick();
		assertEquals(login.getString(R.string.it_account_pwd_error), ShadowToast.getTextOfLatestToast());
		refusedThenLoggedIn(login, phone, "secret1");
		assertTrue(login.isFinishing());
		// The accepted login has stored a token of at least five characters.
		String token = prefs.getViopToken();
		assertTrue(token.length() >= 5);

		// With the token kept, a fresh launcher moves on to the main screen within the short 1000
		// wait and keeps the same token.
		IT_Login again = Robolectric.buildActivity(IT_Login.class).setup().get();
		assertMain(next(again, 1000));
		assertTrue(again.isFinishing());
		assertEquals(token, prefs.getViopToken());
		prefs.setViopToken("");
		// With the token emptied but the account kept, the launcher shows the stored phone and
		// logs in again, which must give a new, non-empty token.
		IT_Login third = Robolectric.buildActivity(IT_Login.class).setup().get();
		assertEquals(phone, text(third, R.id.it_login_edit));
		assertMain(next(third, 10000));
		assertFalse(prefs.getViopToken().isEmpty() || prefs.getViopToken().equals(token));
	}

	/** A kept token lets no typed password through; a number in international form ('+') reaches the server as typed. */
	@Test
	public void logInChecksWhatIsTyped() throws Exception {
		// The phone is registered with the "+86" prefix, so the login must send exactly that
		// string.
		String phone = "+86" + uniquePhone();
		register(phone, "secret2");
		// A token is stored before launch; the wrong password typed next must still be refused.
		prefs.setViopToken("kept-token");
		IT_Login login = Robolectric.buildActivity(IT_Login.class).setup().get();
		refusedThenLoggedIn(login, phone, "secret2");
	}

	/** Types the account with a wrong password (refused, no token kept), then the right one: the main screen opens. */
	private void refusedThenLoggedIn(IT_Login login, String phone, String pwd) throws Exception {
		type(login, R.id.it_login_edit, phone);
		type(login, R.id.it_pwd_edit, "wrong");
		login.findViewById(R.id.it_login_btn).performClick();
		click(dialog("Wrong account or password"));
		// The token must be empty after a refusal, even when the caller set one before; in
		// logInChecksWhatIsTyped it starts as "kept-token" and must end as "".
		assertEquals("", prefs.getViopToken());
		type(login, R.id.it_pwd_edit, pwd);
		login.findViewById(R.id.it_login_btn).performClick();
		assertMain(next(login, 10000));
	}

	/**
	 * Registers through the launcher's link, opening the terms screen on the way, then logs in
	 * with the stored account.
	 */
	@Test
	public void registerWithTermsThenLogIn() throws Exception {
		IT_Login login = Robolectric.buildActivity(IT_Login.class).setup().get();
		login.findViewById(R.id.km_register_text).performClick();
		IT_Register reg = Robolectric.buildActivity(IT_Register.class, next(login, 1000)).setup().get();
		reg.findViewById(R.id.it_term_server).performClick();
		IT_ServerDetail terms = Robolectric.buildActivity(IT_ServerDetail.class, next(reg, 1000)).setup().get();
		String asset;
		try (InputStream in = terms.getAssets().open("server_detail.txt")) {
			// CRLF line ends are turned into LF, so the comparison with the shown text does not
			// depend on the asset file's line endings.
			asset = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\r\n", "\n");
		}
		assertEquals(asset, text(terms, R.id.server_detail_text));
		// The terms screen also loads a page in its web view; the test checks its URL and that the
		// server returns the terms text for it.
		String page = shadowOf((android.webkit.WebView) terms.findViewById(R.id.server_webview)).getLastLoadedUrl();
		assertEquals("http://app.example/callme/phone/regulation.jsp", page);
		assertTrue(post(page).contains("Terms of service"));
		terms.findViewById(R.id.it_back).performClick();
		assertTrue(terms.isFinishing());

		String phone = uniquePhone();
		// On success the register screen finishes and stores both the phone and the plain password
		// in AccountPrefs.
		submit(reg, R.id.it_phone_edit, phone, R.id.it_pwd_setting_edit, "pass22", R.id.it_pwd_confirm_edit, "pass22");
		click(dialog(reg.getString(R.string.it_register_success)));
		assertTrue(reg.isFinishing());
		assertEquals(phone, prefs.getViopAccount());
		assertEquals("pass22", prefs.getVoipPassword());
		IT_Login back = Robolectric.buildActivity(IT_Login.class).setup().get();
		assertMain(next(back, 10000));
		assertNotNull(login(phone, "pass22"));
	}

	/**
	 * Walks the register checks in order: mismatched passwords, a malformed phone, an unticked
	 * terms box, and a number that is already taken.
	 */
	@Test
	public void registerRefused() throws Exception {
		String phone = uniquePhone();
		IT_Register reg = Robolectric.buildActivity(IT_Register.class).setup().get();
		// Mismatched passwords give no dialog, and the server does not know the phone afterwards.
		submit(reg, R.id.it_phone_edit, phone, R.id.it_pwd_setting_edit, "pass1", R.id.it_pwd_confirm_edit, "pass2");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(login(phone, "pass1"));

		// Only the confirm field is retyped, to "pass1", so the passwords now match and only the
		// phone "12ab" is wrong.
		submit(reg, R.id.it_phone_edit, "12ab", R.id.it_pwd_confirm_edit, "pass1");
		assertEquals(reg.getString(R.string.phone_uneffective), ShadowToast.getTextOfLatestToast());
		((CheckBox) reg.findViewById(R.id.it_checkbox)).setChecked(false);
		// The phone is still "12ab", yet the latest toast must be the terms-box one.
		submit(reg);
		assertEquals(reg.getString(R.string.it_check_box), ShadowToast.getTextOfLatestToast());

		// The number is registered behind the screen's back with "first1", so the next submit
		// reaches the server and is refused there.
		register(phone, "first1");
		((CheckBox) reg.findViewById(R.id.it_checkbox)).setChecked(true);
		submit(reg, R.id.it_phone_edit, phone);
		click(dialog("This number is already registered"));
		assertFalse(reg.isFinishing());
		// The refused registration stores no account, and the server keeps the earlier password:
		// "first1" is accepted and "pass1" is refused.
		assertEquals("", prefs.getViopAccount());
		assertNotNull(login(phone, "first1"));
		assertNull(login(phone, "pass1"));
	}

	@Test
	public void forgottenPassword() throws Exception {
		String phone = uniquePhone();
		register(phone, "forgot1");
		IT_Login login = Robolectric.buildActivity(IT_Login.class).setup().get();
		login.findViewById(R.id.it_login_key).performClick();
		ForgetPwd forget = Robolectric.buildActivity(ForgetPwd.class, next(login, 1000)).setup().get();
		// An empty phone field gives the account/password error toast.
		submit(forget);
		assertEquals(forget.getString(R.string.it_account_pwd_error), ShadowToast.getTextOfLatestToast());
		submit(forget, R.id.phone_edit, phone);
		click(dialog(forget.getString(R.string.forget_sms_success)));
		// A fresh unique phone was never registered, so the server's refusal dialog must appear.
		submit(forget, R.id.phone_edit, uniquePhone());
		click(dialog("This number is not registered"));
		forget.findViewById(R.id.it_back).performClick();
		assertTrue(forget.isFinishing());
	}

	@Test
	public void changePasswordFromSettings() throws Exception {
		String phone = uniquePhone();
		// settings logs in from the launcher with the given account and returns the Settings tab.
		IT_Settings settings = settings(phone, "old111");
		settings.findViewById(R.id.settings_pwd_linear).performClick();
		IT_ModifyPwd modify = Robolectric.buildActivity(IT_ModifyPwd.class, next(settings, 1000)).setup().get();
		// Only the old password is filled, and it is wrong, which must stop the change with the
		// old-password toast.
		submit(modify, R.id.old_pwd_edit, "nope");
		assertEquals(modify.getString(R.string.old_pwd_error), ShadowToast.getTextOfLatestToast());
		submit(modify, R.id.old_pwd_edit, "old111", R.id.new_pwd_edit, "new222", R.id.new_pwd_confirm_edit, "new333");
		assertEquals(modify.getString(R.string.new_pwd_error), ShadowToast.getTextOfLatestToast());
		// Fixing only the confirm field works because the old and new fields still hold "old111"
		// and "new222".
		submit(modify, R.id.new_pwd_confirm_edit, "new222");
		click(dialog(modify.getString(R.string.modify_pwd_token_success)));
		assertTrue(modify.isFinishing());
		assertEquals("new222", prefs.getVoipPassword());
		// After the change the server refuses the old password and AccountPrefs holds the new one.
		// Clearing the token then proves that the stored new password is enough for the launcher
		// to log in again.
		assertNull(login(phone, "old111"));
		prefs.setViopToken("");
		assertMain(next(Robolectric.buildActivity(IT_Login.class).setup().get(), 10000));
	}

	@Test
	public void changeBoundPhoneFromSettings() throws Exception {
		// Three unused numbers: the account's own, the target, and one registered first as another
		// user's.
		String phone = uniquePhone(), newPhone = uniquePhone(), taken = uniquePhone();
		register(taken, "other1");
		IT_Settings settings = settings(phone, "bound1");
		settings.findViewById(R.id.settings_account_linear).performClick();
		IT_ModifyAccount modify = Robolectric.buildActivity(IT_ModifyAccount.class, next(settings, 1000)).setup().get();
		assertEquals(phone, text(modify, R.id.phone_account_text));
		// The checks run in this order: empty password, mismatched new and confirm numbers, a
		// number taken on the server, a wrong password, and then success.
		submit(modify);
		assertEquals(modify.getString(R.string.old_pwd_null), ShadowToast.getTextOfLatestToast());
		submit(modify, R.id.old_phone_pwd_edit, "bound1", R.id.new_phone_edit, newPhone, R.id.confirm_phone_edit, taken);
		assertEquals(modify.getString(R.string.new_account_error), ShadowToast.getTextOfLatestToast());
		// The new and confirm fields now both hold the taken number, so the local check passes and
		// the server refuses.
		submit(modify, R.id.new_phone_edit, taken);
		click(dialog("This number is already registered"));
		submit(modify, R.id.old_phone_pwd_edit, "wrong", R.id.new_phone_edit, newPhone, R.id.confirm_phone_edit, newPhone);
		click(dialog("Password is wrong"));
		// Only the password is corrected; both number fields still hold newPhone from the previous
		// submit.
		submit(modify, R.id.old_phone_pwd_edit, "bound1");
		click(dialog(modify.getString(R.string.modify_phone_success)));
		assertTrue(modify.isFinishing());
		assertEquals(newPhone, prefs.getViopAccount());
		assertNull(login(phone, "bound1"));
		prefs.setViopToken("");
		assertMain(next(Robolectric.buildActivity(IT_Login.class).setup().get(), 10000));
	}

	/** A stale token (104): the screens log in again with the stored account and retry. */
	@Test
	public void unknownTokenLogsInAgainAndRetries() throws Exception {
		String phone = uniquePhone();
		// Only the login side effects are needed here, so the returned Settings screen is ignored.
		settings(phone, "stale1");
		prefs.setViopToken("stale-token");
		IT_ModifyPwd pwd = Robolectric.buildActivity(IT_ModifyPwd.class).setup().get();
		submit(pwd, R.id.old_pwd_edit, "stale1", R.id.new_pwd_edit, "fresh2", R.id.new_pwd_confirm_edit, "fresh2");
		click(dialog(pwd.getString(R.string.modify_pwd_token_success)));
		// The server accepts "fresh2", so the change went through after the automatic re-login.
		assertNotNull(login(phone, "fresh2"));

		// The stored password is now "fresh2", so the second automatic re-login uses it.
		prefs.setViopToken("stale-token");
		String newPhone = uniquePhone();
		IT_ModifyAccount account = Robolectric.buildActivity(IT_ModifyAccount.class).setup().get();
		submit(account, R.id.old_phone_pwd_edit, "fresh2", R.id.new_phone_edit, newPhone, R.id.confirm_phone_edit, newPhone);
		click(dialog(account.getString(R.string.modify_phone_success)));
		assertNotNull(login(newPhone, "fresh2"));
		// The retry must leave a new token in place of the stale one.
		assertFalse(prefs.getViopToken().equals("stale-token"));
	}

	/** J27: a "102" reply to the re-login opens the token_login dialog; logging in there completes the change. */
	@Test
	public void reLoginDialogAfter102() throws Exception {
		String phone = uniquePhone(), newPhone = uniquePhone();
		settings(phone, "first1");
		// A second token for the same account is obtained outside the app and used to change the
		// server password to "second2", so the stored "first1" no longer works.
		String elsewhere = login(phone, "first1");
		assertTrue(post("https://app.service.example/callme/user.do?action=chPass&t=" + elsewhere + "&p="
				+ PasswordEncoder.encode("first1") + "&n=" + PasswordEncoder.encode("second2")).contains("\"200\""));
		prefs.setViopToken("stale-token");
		IT_ModifyAccount modify = Robolectric.buildActivity(IT_ModifyAccount.class).setup().get();
		submit(modify, R.id.old_phone_pwd_edit, "second2", R.id.new_phone_edit, newPhone, R.id.confirm_phone_edit, newPhone);
		AlertDialog relogin = dialog(modify.getString(R.string.token_efficacy));
		// The re-login dialog is prefilled with the stored phone and the stored, now outdated,
		// password.
		assertEquals(phone, ((TextView) relogin.findViewById(R.id.it_login_edit)).getText().toString());
		assertEquals("first1", ((TextView) relogin.findViewById(R.id.it_pwd_edit)).getText().toString());
		((EditText) relogin.findViewById(R.id.it_pwd_edit)).setText("second2");
		click(relogin);
		click(dialog(modify.getString(R.string.modify_phone_success)));
		// Completing the change through the dialog stores both the new phone and the password
		// typed in the dialog.
		assertEquals(newPhone, prefs.getViopAccount());
		assertEquals("second2", prefs.getVoipPassword());
		assertNotNull(login(newPhone, "second2"));
	}

	@Test
	public void switchAccount() throws Exception {
		// The first number becomes the stored account; the second is only registered on the
		// server.
		String first = uniquePhone(), second = uniquePhone();
		settings(first, "one111");
		register(second, "two222");
		IT_SwitchAccount sw = Robolectric.buildActivity(IT_SwitchAccount.class).setup().get();
		submit(sw, R.id.switch_account_edit, second, R.id.switch_pwd_edit, "bad");
		click(dialog("Wrong account or password"));
		// A refused switch leaves the stored account unchanged.
		assertEquals(first, prefs.getViopAccount());
		submit(sw, R.id.switch_pwd_edit, "two222");
		click(dialog(sw.getString(R.string.switch_success)));
		assertTrue(sw.isFinishing());
		assertEquals(second, prefs.getViopAccount());
		assertEquals("two222", prefs.getVoipPassword());
		// The token stored by the switch must be accepted by the server's balance call.
		assertTrue(post("https://service.example/app/user.do?action=balance&t=" + prefs.getViopToken())
				.contains("\"200\""));
	}

	@Test
	public void logOutFromSettings() throws Exception {
		IT_Settings settings = settings(uniquePhone(), "bye111");
		settings.findViewById(R.id.setting_loginout).performClick();
		click(dialog(settings.getString(R.string.logout_account)));
		Intent intent = next(settings, 1000);
		assertEquals(IT_Login.class.getName(), intent.getComponent().getClassName());
		assertTrue(settings.isFinishing());
		// Concatenating the three stored values gives "" only when each of them is empty.
		assertEquals("", prefs.getViopToken() + prefs.getViopAccount() + prefs.getVoipPassword());
		IT_Login login = Robolectric.buildActivity(IT_Login.class, intent).setup().get();
		// The launcher opened after logout shows empty fields and stays open, because there is no
		// token or account to move on with.
		assertEquals("", text(login, R.id.it_login_edit) + text(login, R.id.it_pwd_edit));
		assertFalse(login.isFinishing());
	}

	/**
	 * Logs in from the launcher, opens the Settings tab, and checks that it shows the logged-in
	 * phone.
	 */
	private IT_Settings settings(String phone, String pwd) throws Exception {
		IT_MainActivity main = TestSupport.logInFromLauncher(phone, pwd);
		IT_Settings settings = (IT_Settings) TestSupport.tab(main, R.id.it_settings_include);
		assertEquals(phone, text(settings, R.id.settings_account_text));
		return settings;
	}

	private static void assertMain(Intent intent) {
		assertEquals(IT_MainActivity.class.getName(), intent.getComponent().getClassName());
	}

	private static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	/** Types (id, text) pairs and presses the screen's submit button (it_register). */
	private static void submit(Activity activity, Object... idsAndTexts) {
		// Arguments are read in (id, text) pairs. An odd count throws ArrayIndexOutOfBounds, and
		// with no arguments only the button is pressed.
		for (int i = 0; i < idsAndTexts.length; i += 2) {
			type(activity, (Integer) idsAndTexts[i], (String) idsAndTexts[i + 1]);
		}
		// Every screen tested here uses R.id.it_register as its submit button.
		activity.findViewById(R.id.it_register).performClick();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void click(AlertDialog dialog) throws InterruptedException {
		// Presses the positive button, then calls waitFor with an always-true condition and a 100
		// limit before the test goes on.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> true, 100);
	}

	/** Waits for a shown (non-progress) dialog with this message (or, when it has none, this title). */
	private static AlertDialog dialog(String text) throws InterruptedException {
		try {
			// If waitFor fails, its AssertionError is replaced by one that names both the expected
			// text and the latest shown text.
			TestSupport.waitFor(() -> text.equals(shown()), 10000);
		} catch (AssertionError e) {
			throw new AssertionError("expected dialog \"" + text + "\", latest: " + shown());
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String shown() {
		// shown() gives null for no dialog, for a ProgressDialog, and for a dialog that is not
		// showing. That way a dismissed dialog or a busy spinner never matches the expected text.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d == null || d instanceof ProgressDialog || !d.isShowing()) {
			return null;
		}
		CharSequence message = shadowOf(d).getMessage();
		// Uses the title when the message is null or empty, so dialogs that carry only a title can
		// still be matched.
		return String.valueOf(message == null || message.length() == 0 ? shadowOf(d).getTitle() : message);
	}
}
