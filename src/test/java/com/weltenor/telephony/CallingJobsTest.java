/*
 * Robolectric tests for the main screen and calling: tab switching, the dial pad, call results,
 * the call log and its detail, contacts, SMS invites and the credit hub, plus pure checks of
 * pinyin sorting and number normalising. Each test starts from a running server, installed test
 * contacts, a cleared account and an empty stored call number. Screens started by the app are read
 * with started(), which takes one recorded start per call. Tests therefore consume starts in the
 * order the app made them. After clicks, the main looper is idled so that posted work runs before
 * the assertions.
 */
package com.weltenor.telephony;

import static com.weltenor.telephony.TestSupport.logInFromLauncher;
import static com.weltenor.telephony.TestSupport.post;
import static com.weltenor.telephony.TestSupport.uniquePhone;
import static com.weltenor.telephony.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltenor.telephony.activity.*;
import com.weltenor.telephony.activity.adapter.ContactsAdapter;
import com.weltenor.telephony.entity.PhoneContactor;
import com.weltenor.telephony.entity.RecordEntity;
import com.weltenor.telephony.pinyin.ContactComparator;
import com.weltenor.telephony.pinyin.PasswordEncoder;
import com.weltenor.telephony.pinyin.PinyinUtil;
import com.weltenor.telephony.pinyin.TelephonyUtils;
import com.weltenor.telephony.storage.AccountPrefs;
import com.weltenor.telephony.storage.RecordDao;
import com.zxing.demo.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Main screen and calling jobs from the launcher: J5 tabs, J6 dial pad, J7 call, J8 call log, J9 contacts, J10 invite, J11 credit hub. */
@RunWith(RobolectricTestRunner.class)
public class CallingJobsTest {
	/**
	 * Account storage from TestSupport.clearAccount; tests read the token and call number, and set
	 * them to force re-logins.
	 */
	private AccountPrefs prefs;

	@Before
	public void setUp() {
		TestSupport.startServer();
		TestContacts.install();
		prefs = TestSupport.clearAccount();
		// The pending call number is emptied so that a value left by another test cannot start a
		// call.
		prefs.setCallNumber("");
	}

	/** Logs in from the launcher; with credit the new account first gets the sign-in bonus (five calls). */
	private IT_MainActivity loggedIn(boolean credit) throws Exception {
		IT_MainActivity main = logInFromLauncher(uniquePhone(), "pass123");
		// With credit, the sign-in bonus is claimed with the account's own token; without it the
		// account stays at its starting balance, which callWithLowBalance depends on.
		if (credit) {
			assertTrue(post("https://app.service.example/callme/charge.do?action=sign&t=" + prefs.getViopToken())
					.contains("\"200\""));
		}
		return main;
	}

	private static void click(Activity activity, int id) {
		tap(activity.findViewById(id));
	}

	/** Clicks a view and runs what the click posts to the main looper. */
	private static void tap(View view) {
		view.performClick();
		// Without idling, work that the click posts to the main looper would not have run when the
		// test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent started(Class<?> screen) {
		// getNextStartedActivity removes the intent it returns, so each call consumes one start.
		// Passing null skips the class check, for intents aimed at system screens.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (screen != null) {
			assertEquals(screen.getName(), intent.getComponent().getClassName());
		}
		return intent;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static View row(ListView list, int position) {
		// Builds a fresh row view from the adapter instead of reading the on-screen child, so rows
		// outside the visible area also work.
		return list.getAdapter().getView(position, null, list);
	}

	/** The letter header drawn above a contact row, or "" when the row has none. */
	private static String header(View row) {
		LinearLayout section = (LinearLayout) row.findViewById(R.id.section);
		// A row shows a header only when its section layout is visible and has a child, as with
		// "A" above Alice but nothing above 阿明 in contactsTab.
		return section.getVisibility() == View.VISIBLE && section.getChildCount() > 0
				? ((TextView) section.getChildAt(0)).getText().toString() : "";
	}

	private static void dial(IT_TalkKeyBoard pad, String digits) {
		int[] keys = { R.id.key_zero, R.id.key_one, R.id.key_two, R.id.key_three, R.id.key_four, R.id.key_five,
				R.id.key_six, R.id.key_seven, R.id.key_eight, R.id.key_nine };
		for (char c : digits.toCharArray()) {
			// Maps each digit to its key by c - '0'. A non-digit character gives an index outside
			// 0–9 and throws.
			click(pad, keys[c - '0']);
		}
	}

	/** Dials the number on the main screen's dial pad and opens the call screen it starts. */
	private static IT_CallPhone call(IT_MainActivity main, String number) {
		// The dial pad runs as the "subActivity" of the main screen's LocalActivityManager.
		IT_TalkKeyBoard pad = (IT_TalkKeyBoard) main.getLocalActivityManager().getActivity("subActivity");
		dial(pad, number);
		click(pad, R.id.key_call);
		return Robolectric.buildActivity(IT_CallPhone.class, started(IT_CallPhone.class)).setup().get();
	}

	private static void waitForResult(IT_CallPhone call, int text) throws InterruptedException {
		// Polls the call screen's result text against the expected string resource for up to
		// 10000.
		waitFor(() -> text(call, R.id.call_result).equals(call.getString(text)), 10000);
	}

	/** J5: the five tabs switch content and styles; contacts are preloaded for the contacts tab and reloaded on a change. */
	@Test
	public void mainScreenTabs() throws Exception {
		TestContacts.add("张三", "13800000001");
		TestContacts.add("Alice", "13800000002");
		IT_MainActivity main = loggedIn(false);
		assertTrue(main.getLocalActivityManager().getActivity("subActivity") instanceof IT_TalkKeyBoard);
		// The selected tab is recognised by its label using R.color.tab_color.
		int selected = main.getResources().getColor(R.color.tab_color);
		int[] tabs = { R.id.it_record_include, R.id.it_contacts_include, R.id.it_sendmoney_include,
				R.id.it_settings_include, R.id.it_talkboard_include };
		Class<?>[] screens = { IT_TalkRecord.class, IT_Contacts.class, IT_SendMoney.class, IT_Settings.class,
				IT_TalkKeyBoard.class };
		// Each tab is opened in turn, ending on the dial pad. After each switch, only that tab's
		// label may have the selected colour.
		for (int i = 0; i < tabs.length; i++) {
			assertEquals(screens[i], TestSupport.tab(main, tabs[i]).getClass());
			for (int t : tabs) {
				TextView label = (TextView) main.findViewById(t).findViewById(R.id.lt_tabtext);
				assertEquals(t == tabs[i], label.getCurrentTextColor() == selected);
			}
		}
		ListView list = (ListView) TestSupport.tab(main, R.id.it_contacts_include).findViewById(R.id.myListView);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000);
		// The contact is added after the list has loaded. The count reaching 3 shows that the list
		// reloads on a contacts change, and 李四 (key lisi) sorts between Alice and 张三.
		TestContacts.add("李四", "13800000003");
		waitFor(() -> list.getAdapter().getCount() == 3, 10000);
		assertEquals("李四", text(row(list, 1), R.id.textView));
	}

	/** J6: digits and delete, name lookup (also with +86), empty and invalid numbers, add, call (logged), a tel: number. */
	@Test
	public void dialPad() throws Exception {
		TestContacts.add("王五", "13800000004");
		TestContacts.add("Bob", "+8613800000005");
		IT_MainActivity main = loggedIn(false);
		IT_TalkKeyBoard pad = (IT_TalkKeyBoard) main.getLocalActivityManager().getActivity("subActivity");
		// An empty number gives the empty-number toast. Then "12" gives the invalid-number toast
		// and clears the field.
		click(pad, R.id.key_call);
		assertEquals(pad.getString(R.string.phone_null_toast), ShadowToast.getTextOfLatestToast());
		dial(pad, "12");
		click(pad, R.id.key_call);
		assertEquals(pad.getString(R.string.phone_uneffective), ShadowToast.getTextOfLatestToast());
		assertEquals("", text(pad, R.id.it_key_phone_text));
		// Twelve digits, then delete, leave "13800000005", which must match Bob's number stored as
		// "+8613800000005".
		dial(pad, "138000000055");
		click(pad, R.id.key_back);
		assertEquals("13800000005", text(pad, R.id.it_key_phone_text));
		assertEquals("Bob", text(pad, R.id.it_key_name_text));
		// Deleting one digit and typing 9 gives "13800000009", which matches no contact, so the
		// name line is hidden.
		click(pad, R.id.key_back);
		dial(pad, "9");
		assertEquals(View.GONE, pad.findViewById(R.id.it_key_name_text).getVisibility());
		click(pad, R.id.key_add);
		Intent insert = started(null);
		assertEquals(Intent.ACTION_INSERT, insert.getAction());
		assertEquals("13800000009", insert.getStringExtra("phone"));
		// Replacing the last digit with 4 gives "13800000004", which is 王五.
		click(pad, R.id.key_back);
		dial(pad, "4");
		assertEquals("王五", text(pad, R.id.it_key_name_text));
		click(pad, R.id.key_call);
		Intent dialled = started(IT_CallPhone.class);
		assertEquals("王五", dialled.getStringExtra("call_name"));
		// Calling clears the field and puts the call at the head of the record list with both name
		// and number.
		assertEquals("", text(pad, R.id.it_key_phone_text));
		RecordEntity logged = (RecordEntity) RecordDao.getInstance(pad).getRecords().get(0);
		assertEquals("王五 13800000004", logged.getName() + " " + logged.getNumber());

		// The token is cleared, so the launcher opened by a tel: call intent has to log in first.
		prefs.setViopToken("");
		IT_Login launcher = Robolectric.buildActivity(IT_Login.class,
				new Intent(Intent.ACTION_CALL, Uri.parse("tel:+86 138-0000-0006"))).setup().get();
		Intent again = TestSupport.next(launcher, 10000);
		Robolectric.buildActivity(IT_MainActivity.class, again).setup();
		// The main screen starts the call with the number normalised from "+86 138-0000-0006", and
		// the stored call number must be empty again afterwards.
		assertEquals("13800000006", started(IT_CallPhone.class).getStringExtra("call_phone"));
		assertEquals("", prefs.getCallNumber());
	}

	/** J7: the callback is requested (200) and paid for; back closes the call screen. */
	@Test
	public void callSucceeds() throws Exception {
		TestContacts.add("Carol", "13800000007");
		// Signed in with credit, so the call must succeed.
		IT_CallPhone call = call(loggedIn(true), "13800000007");
		assertEquals("Carol", text(call, R.id.call_name));
		waitForResult(call, R.string.call_success);
		String balance = post("https://service.example/app/user.do?action=balance&t=" + prefs.getViopToken());
		// The balance reply must contain "0.40" after the sign-in bonus and this call.
		assertTrue(balance, balance.contains("\"0.40\""));
		click(call, R.id.call_back);
		assertTrue(call.isFinishing());
	}

	/** J7: a balance too low (105) opens IT_CallSufficient: recharge opens the recharge screen, redial calls again. */
	@Test
	public void callWithLowBalance() throws Exception {
		TestContacts.add("赵六", "13800000008");
		IT_CallPhone call = call(loggedIn(false), "13800000008");
		// Without the bonus, the call screen finishes and opens IT_CallSufficient, which receives
		// the callee's name and number.
		Intent low = TestSupport.next(call, 10000);
		assertEquals(IT_CallSufficient.class.getName(), low.getComponent().getClassName());
		assertTrue(call.isFinishing());
		IT_CallSufficient sufficient = Robolectric.buildActivity(IT_CallSufficient.class, low).setup().get();
		assertEquals("赵六 13800000008", text(sufficient, R.id.call_name) + " " + text(sufficient, R.id.call_phone));
		click(sufficient, R.id.call_recharge);
		started(IT_Recharge.class);
		// Redial starts a new call screen for the same number.
		click(sufficient, R.id.recall_linear);
		assertEquals("13800000008", started(IT_CallPhone.class).getStringExtra("call_phone"));
	}

	/** J7: a stale token (104) logs in again and retries; when that login is refused the call fails, and retry calls again. */
	@Test
	public void callRetries() throws Exception {
		IT_MainActivity main = loggedIn(true);
		prefs.setViopToken("stale");
		// The stale token is replaced through a re-login with the stored "pass123", and the call
		// succeeds.
		waitForResult(call(main, "13800000009"), R.string.call_success);
		assertFalse(prefs.getViopToken().equals("stale"));

		String chPass = "https://app.service.example/callme/user.do?action=chPass&t=" + prefs.getViopToken();
		String pass = PasswordEncoder.encode("pass123"), other = PasswordEncoder.encode("other99");
		// The server password is changed to "other99", so the next re-login with the stored
		// "pass123" is refused.
		assertTrue(post(chPass + "&p=" + pass + "&n=" + other).contains("\"200\""));
		prefs.setViopToken("stale");
		IT_CallPhone call = call(main, "13800000010");
		waitForResult(call, R.string.call_failure);
		// The failed call shows the retry area and a re-login dialog titled token_efficacy. The
		// dialog is dismissed with its negative button.
		assertEquals(View.VISIBLE, call.findViewById(R.id.call_after).getVisibility());
		assertEquals(call.getString(R.string.token_efficacy),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The server password is set back to "pass123", so retrying from the call screen succeeds.
		assertTrue(post(chPass + "&p=" + other + "&n=" + pass).contains("\"200\""));
		click(call, R.id.recall_linear);
		waitForResult(call, R.string.call_success);
	}

	/** J8: the call log lists newest first; a row redials, its arrow opens the detail (call, SMS, edit or add); clear empties it. */
	@Test
	public void callLogAndDetail() throws Exception {
		long id = TestContacts.add("Dave", "13800000011");
		IT_MainActivity main = loggedIn(false);
		IT_TalkKeyBoard pad = (IT_TalkKeyBoard) main.getLocalActivityManager().getActivity("subActivity");
		dial(pad, "13800000012");
		click(pad, R.id.key_call);
		dial(pad, "13800000011");
		click(pad, R.id.key_call);
		// The two dial-pad calls each recorded a start; both are consumed so that later started()
		// calls see only new starts.
		started(IT_CallPhone.class);
		started(IT_CallPhone.class);
		IT_TalkRecord log = (IT_TalkRecord) TestSupport.tab(main, R.id.it_record_include);
		ListView list = (ListView) log.findViewById(R.id.record_list);
		View newest = row(list, 0);
		assertEquals("Dave", text(newest, R.id.record_name));
		assertEquals("13800000012", text(row(list, 1), R.id.record_name));
		// The time column must be a leading space followed by HH:MM.
		assertTrue(text(newest, R.id.record_time).matches(" \\d\\d:\\d\\d"));
		tap(newest.findViewById(R.id.record_linear));
		assertEquals("Dave", started(IT_CallPhone.class).getStringExtra("call_name"));
		tap(newest.findViewById(R.id.arrow_linear));
		Intent open = started(IT_RecordDetail.class);
		IT_RecordDetail detail = Robolectric.buildActivity(IT_RecordDetail.class, open).setup().get();
		String when = ((RecordEntity) open.getParcelableExtra("record_entity")).getCallTime();
		// The detail splits the record's call time into a date part and a time part; joined, they
		// must give the whole value.
		assertEquals(when, text(detail, R.id.call_out_date) + text(detail, R.id.call_out_time));
		// Dave is a saved contact, so the button offers editing and opens ACTION_EDIT on that
		// contact's URI with the id from TestContacts.add.
		assertEquals(detail.getString(R.string.contact_edit), text(detail, R.id.it_register));
		click(detail, R.id.it_register);
		Intent edit = started(null);
		assertEquals(Intent.ACTION_EDIT + " " + ContactsContract.Contacts.CONTENT_URI + "/" + id,
				edit.getAction() + " " + edit.getData());
		click(detail, R.id.detail_sms);
		assertEquals("smsto:13800000011", started(null).getData().toString());
		click(detail, R.id.detail_call);
		assertEquals("13800000011", started(IT_CallPhone.class).getStringExtra("call_phone"));
		// Row 1 is the unsaved number 13800000012, so its detail offers adding and sends
		// ACTION_INSERT with the phone extra.
		IT_RecordDetail add = Robolectric.buildActivity(IT_RecordDetail.class, new Intent(log, IT_RecordDetail.class)
				.putExtra("record_entity", (RecordEntity) list.getAdapter().getItem(1))).setup().get();
		assertEquals(add.getString(R.string.record_detail_add), text(add, R.id.it_register));
		click(add, R.id.it_register);
		Intent insert = started(null);
		assertEquals(Intent.ACTION_INSERT, insert.getAction());
		assertEquals("13800000012", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));

		click(log, R.id.it_record_clear);
		assertEquals(0, list.getAdapter().getCount());
		// After clearing, the record store returns null rather than an empty list.
		assertNull(RecordDao.getInstance(log).getRecords());
	}

	/** J9: sorted list with letter headers, side bar, search (the tab reopens whole), detail (SMS, call, edit), call icon, add. */
	@Test
	public void contactsTab() throws Exception {
		long zhang = TestContacts.add("张三", "13800000021");
		TestContacts.add("Alice", "13800000022");
		TestContacts.add("李四", "+86 138-0000-0023");
		TestContacts.add("bob", "13800000024");
		TestContacts.add("阿明", "13800000025");
		IT_MainActivity main = loggedIn(false);
		IT_Contacts contacts = (IT_Contacts) TestSupport.tab(main, R.id.it_contacts_include);
		ListView list = (ListView) contacts.findViewById(R.id.myListView);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5, 10000);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < 5; i++) {
			shown.append(header(row(list, i))).append(':').append(text(row(list, i), R.id.textView)).append(' ');
		}
		// Sorting uses pinyin keys: alice < aming < bob < lisi < zhangsan. 阿明 shares Alice's "A"
		// section, so it has no header of its own.
		assertEquals("A:Alice :阿明 B:bob L:李四 Z:张三 ", shown.toString());

		View sideBar = contacts.findViewById(R.id.sideBar);
		// The touch lands in the middle of slot 12 of 27 equal slots on the side bar. The test
		// expects that slot to be "L", and the list to jump to 李四 at position 3.
		float y = (12 + 0.5f) * sideBar.getHeight() / 27;
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals("L", text(contacts, R.id.symbol_text));
		assertEquals(3, list.getSelectedItemPosition());

		TextView search = (TextView) contacts.findViewById(R.id.contacts_search_edit);
		// Typing "li" filters the list down to one entry, Alice.
		search.setText("li");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Alice", ((PhoneContactor) list.getAdapter().getItem(0)).getName());
		// Leaving and reopening the contacts tab gives a fresh list with all five contacts, not
		// the filtered one.
		TestSupport.tab(main, R.id.it_talkboard_include);
		contacts = (IT_Contacts) TestSupport.tab(main, R.id.it_contacts_include);
		ListView all = (ListView) contacts.findViewById(R.id.myListView);
		assertEquals(5, all.getAdapter().getCount());

		tap(row(all, 3).findViewById(R.id.textView));
		Intent open = started(IT_ContactDetail.class);
		// 李四 was stored as "+86 138-0000-0023"; the detail intent carries the normalised number.
		assertEquals("13800000023", open.getStringExtra("call_phone"));
		IT_ContactDetail detail = Robolectric.buildActivity(IT_ContactDetail.class, open).setup().get();
		assertEquals("李四", text(detail, R.id.call_name));
		click(detail, R.id.detail_sms);
		assertEquals("smsto:13800000023", started(null).getData().toString());
		click(detail, R.id.detail_call);
		assertEquals("李四", started(IT_CallPhone.class).getStringExtra("call_name"));
		tap(row(all, 4).findViewById(R.id.textView));
		detail = Robolectric.buildActivity(IT_ContactDetail.class, started(IT_ContactDetail.class)).setup().get();
		click(detail, R.id.it_register);
		// The edit button of 张三's detail opens that contact's URI, built from the id returned by
		// TestContacts.add.
		assertEquals(ContactsContract.Contacts.CONTENT_URI + "/" + zhang, started(null).getData().toString());

		// The row's call icon starts a call directly and logs it under the contact's name.
		tap(row(all, 0).findViewById(R.id.contact_call_image));
		assertEquals("Alice", started(IT_CallPhone.class).getStringExtra("call_name"));
		assertEquals("Alice", ((RecordEntity) RecordDao.getInstance(detail).getRecords().get(0)).getName());
		click(contacts, R.id.it_contact_add);
		Intent insert = started(null);
		assertEquals(Intent.ACTION_INSERT + " vnd.android.cursor.dir/raw_contact", insert.getAction() + " " + insert.getType());
	}

	/** J10: tick contacts or all; invite sends one SMS intent to the ticked numbers. */
	@Test
	public void selectContactsAndInvite() throws Exception {
		TestContacts.add("周七", "13800000031");
		TestContacts.add("Erin", "13800000032");
		TestContacts.add("frank", "13800000033");
		loggedIn(false);
		IT_SelectContact select = Robolectric.buildActivity(IT_SelectContact.class).setup().get();
		ListView list = (ListView) select.findViewById(R.id.myListView);
		// Erin, frank and 周七 (key zhouqi) each start a different letter, so each row has its own
		// header.
		assertEquals("E F Z", header(row(list, 0)) + " " + header(row(list, 1)) + " " + header(row(list, 2)));
		tap(row(list, 0).findViewById(R.id.contact_call_check));
		tap(row(list, 2).findViewById(R.id.contact_call_check));
		click(select, R.id.send_invite);
		Intent sms = started(null);
		// Only the ticked rows 0 and 2 are in the SMS address, in list order, each followed by a
		// comma.
		assertEquals(Intent.ACTION_SENDTO + " smsto:13800000032,13800000031,", sms.getAction() + " " + sms.getData());
		assertFalse(sms.getStringExtra("sms_body").isEmpty());
		// The select-all button ticks every row, so all three numbers are sent in list order.
		click(select, R.id.it_register);
		assertTrue(((CheckBox) row(list, 1).findViewById(R.id.contact_call_check)).isChecked());
		click(select, R.id.send_invite);
		assertEquals("smsto:13800000032,13800000033,13800000031,", started(null).getData().toString());
	}

	/** J11: each tile of the credit hub tab opens its screen. */
	@Test
	public void creditHubTiles() throws Exception {
		IT_SendMoney hub = (IT_SendMoney) TestSupport.tab(loggedIn(false), R.id.it_sendmoney_include);
		int[] tiles = { R.id.sign_in_widget, R.id.recharge_in_widget, R.id.xing_in_widget, R.id.download_one,
				R.id.it_register };
		Class<?>[] screens = { IT_SignActivity.class, IT_Recharge.class, CaptureActivity.class, IT_SoftDown.class,
				IT_GainMoreActivity.class };
		// Tiles and screens are matched by index; each click must start exactly the screen at the
		// same position.
		for (int i = 0; i < tiles.length; i++) {
			click(hub, tiles[i]);
			started(screens[i]);
		}
	}

	/** Pinyin sort keys for Chinese, Latin and mixed names; ties broken by name; the side bar's section lookup. */
	@Test
	public void pinyinSortAndSections() {
		ArrayList<PhoneContactor> list = new ArrayList<PhoneContactor>();
		for (String name : new String[] { "张三", "lisi", "Tom李", "李四", "110", "adam" }) {
			PhoneContactor c = new PhoneContactor();
			c.setName(name);
			c.setSortKey(PinyinUtil.toPinyin(name));
			list.add(c);
		}
		// Ties on the key are broken by name: "lisi" and "李四" both have key lisi, and Latin "lisi"
		// comes first. The digits-only "110" sorts before all letters.
		Collections.sort(list, new ContactComparator());
		StringBuilder order = new StringBuilder();
		for (PhoneContactor c : list) {
			order.append(c.getName()).append('=').append(c.getSortKey()).append(' ');
		}
		assertEquals("110=110 adam=adam lisi=lisi 李四=lisi Tom李=tomli 张三=zhangsan ", order.toString());
		ContactsAdapter adapter = new ContactsAdapter(RuntimeEnvironment.getApplication(), list, null);
		// The '#' section starts at 0 (110), 'A' at 1 and 'L' at 2. 'Q' has no contact and gives
		// -1.
		assertEquals(0, adapter.getPositionForSection('#'));
		assertEquals(1, adapter.getPositionForSection('A'));
		assertEquals(2, adapter.getPositionForSection('L'));
		assertEquals(-1, adapter.getPositionForSection('Q'));
	}

	/** Numbers are normalised for the call screen (+86, 86, dashes, spaces, brackets) and checked before dialling. */
	@Test
	public void numberNormalising() {
		// A "+86" or "86" prefix, spaces, dashes and brackets are removed; "(010) 6552-9988" keeps
		// its leading 0 as "01065529988".
		assertEquals("13800000023", TelephonyUtils.normalizePhoneNumber("+86 138-0000-0023"));
		assertEquals("13800000023", TelephonyUtils.normalizePhoneNumber("8613800000023"));
		assertEquals("01065529988", TelephonyUtils.normalizePhoneNumber("(010) 6552-9988"));
		assertEquals("13800000023", TelephonyUtils.normalizePhoneNumber("13800000023"));
		assertTrue(TelephonyUtils.isLikelyPhone("+8613800000023"));
		// Too short or a partial number is rejected; "+8613800000023" counts as a phone.
		assertFalse(TelephonyUtils.isLikelyPhone("12"));
		assertFalse(TelephonyUtils.isLikelyPhone("138-0000"));
	}
}
