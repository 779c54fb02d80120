package com.weltenor.telephony;

import static com.weltenor.telephony.TestSupport.logInFromLauncher;
import static com.weltenor.telephony.TestSupport.post;
import static com.weltenor.telephony.TestSupport.uniquePhone;
import static com.weltenor.telephony.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import com.weltenor.telephony.activity.IT_CallPhone;
import com.weltenor.telephony.activity.IT_CallSufficient;
import com.weltenor.telephony.activity.IT_ContactDetail;
import com.weltenor.telephony.activity.IT_Contacts;
import com.weltenor.telephony.activity.IT_GainMoreActivity;
import com.weltenor.telephony.activity.IT_Login;
import com.weltenor.telephony.activity.IT_MainActivity;
import com.weltenor.telephony.activity.IT_Recharge;
import com.weltenor.telephony.activity.IT_RecordDetail;
import com.weltenor.telephony.activity.IT_SelectContact;
import com.weltenor.telephony.activity.IT_SendMoney;
import com.weltenor.telephony.activity.IT_Settings;
import com.weltenor.telephony.activity.IT_SignActivity;
import com.weltenor.telephony.activity.IT_SoftDown;
import com.weltenor.telephony.activity.IT_TalkKeyBoard;
import com.weltenor.telephony.activity.IT_TalkRecord;
import com.weltenor.telephony.activity.R;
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
import java.util.Arrays;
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
	private AccountPrefs prefs;

	@Before
	public void setUp() {
		TestSupport.startServer();
		TestContacts.install();
		prefs = AccountPrefs.getInstance(RuntimeEnvironment.getApplication());
		prefs.setViopAccount("");
		prefs.setVoipPassword("");
		prefs.setViopToken("");
		prefs.setCallNumber("");
	}

	/** Logs in from the launcher; with credit, the new account first gets the sign-in bonus (five calls). */
	private IT_MainActivity loggedIn(String phone, boolean credit) throws Exception {
		IT_MainActivity main = logInFromLauncher(phone, "pass123");
		if (credit) {
			assertTrue(post("http://app.service.example/callme/charge.do?action=sign&t=" + prefs.getViopToken())
					.contains("\"200\""));
		}
		return main;
	}

	private static Activity tab(IT_MainActivity main, int tabId) {
		main.findViewById(tabId).performClick();
		return main.getLocalActivityManager().getActivity("subActivity");
	}

	private static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void assertStarts(Class<?> screen, Intent intent) {
		assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String header(View row) {
		LinearLayout section = (LinearLayout) row.findViewById(R.id.section);
		return section.getVisibility() == View.VISIBLE && section.getChildCount() > 0
				? ((TextView) section.getChildAt(0)).getText().toString() : "";
	}

	private static void dial(IT_TalkKeyBoard pad, String digits) {
		int[] keys = { R.id.key_zero, R.id.key_one, R.id.key_two, R.id.key_three, R.id.key_four, R.id.key_five,
				R.id.key_six, R.id.key_seven, R.id.key_eight, R.id.key_nine };
		for (char c : digits.toCharArray()) {
			pad.findViewById(keys[c - '0']).performClick();
		}
	}

	private static IT_CallPhone call(Intent intent) {
		assertStarts(IT_CallPhone.class, intent);
		return Robolectric.buildActivity(IT_CallPhone.class, intent).setup().get();
	}

	private static void waitForText(Activity activity, int id, int text) throws InterruptedException {
		waitFor(() -> text(activity, id).equals(activity.getString(text)), 10000);
	}

	/** J5: five tabs switch content and styles; contacts are preloaded for the contacts tab and reloaded on a change. */
	@Test
	public void mainScreenTabs() throws Exception {
		TestContacts.add("张三", "13800000001");
		TestContacts.add("Alice", "13800000002");
		IT_MainActivity main = loggedIn(uniquePhone(), false);
		int selected = main.getResources().getColor(R.color.tab_color);
		int[] tabs = { R.id.it_record_include, R.id.it_contacts_include, R.id.it_sendmoney_include,
				R.id.it_settings_include, R.id.it_talkboard_include };
		Class<?>[] screens = { IT_TalkRecord.class, IT_Contacts.class, IT_SendMoney.class, IT_Settings.class,
				IT_TalkKeyBoard.class };
		assertTrue(main.getLocalActivityManager().getActivity("subActivity") instanceof IT_TalkKeyBoard);
		for (int i = 0; i < tabs.length; i++) {
			Activity sub = tab(main, tabs[i]);
			assertEquals(screens[i], sub.getClass());
			for (int t : tabs) {
				TextView label = (TextView) main.findViewById(t).findViewById(R.id.lt_tabtext);
				assertEquals(t == tabs[i], label.getCurrentTextColor() == selected);
			}
		}
		IT_Contacts contacts = (IT_Contacts) tab(main, R.id.it_contacts_include);
		ListView list = (ListView) contacts.findViewById(R.id.myListView);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000);
		TestContacts.add("李四", "13800000003");
		waitFor(() -> list.getAdapter().getCount() == 3, 10000);
		assertEquals("李四", ((TextView) row(list, 1).findViewById(R.id.textView)).getText().toString());
	}

	/** J6: digits and delete, name lookup, empty and invalid numbers, add, call (logged), a tel: number given to the launcher. */
	@Test
	public void dialPad() throws Exception {
		TestContacts.add("王五", "13800000004");
		TestContacts.add("Bob", "+8613800000005");
		String phone = uniquePhone();
		IT_MainActivity main = loggedIn(phone, true);
		IT_TalkKeyBoard pad = (IT_TalkKeyBoard) main.getLocalActivityManager().getActivity("subActivity");
		pad.findViewById(R.id.key_call).performClick();
		assertEquals(pad.getString(R.string.phone_null_toast), ShadowToast.getTextOfLatestToast());
		dial(pad, "12");
		pad.findViewById(R.id.key_call).performClick();
		assertEquals(pad.getString(R.string.phone_uneffective), ShadowToast.getTextOfLatestToast());
		assertEquals("", text(pad, R.id.it_key_phone_text));
		dial(pad, "138000000055");
		pad.findViewById(R.id.key_back).performClick();
		waitFor(() -> pad.findViewById(R.id.it_key_name_text).getVisibility() == View.VISIBLE, 5000);
		assertEquals("13800000005", text(pad, R.id.it_key_phone_text));
		assertEquals("Bob", text(pad, R.id.it_key_name_text));
		pad.findViewById(R.id.key_back).performClick();
		dial(pad, "4");
		waitFor(() -> text(pad, R.id.it_key_name_text).equals("王五"), 5000);
		pad.findViewById(R.id.key_add).performClick();
		assertNull(started());
		pad.findViewById(R.id.key_back).performClick();
		dial(pad, "9");
		waitFor(() -> pad.findViewById(R.id.it_key_name_text).getVisibility() == View.GONE, 5000);
		pad.findViewById(R.id.key_add).performClick();
		Intent insert = started();
		assertEquals(Intent.ACTION_INSERT, insert.getAction());
		assertEquals("13800000009", insert.getStringExtra("phone"));
		pad.findViewById(R.id.key_back).performClick();
		dial(pad, "4");
		waitFor(() -> text(pad, R.id.it_key_name_text).equals("王五"), 5000);
		pad.findViewById(R.id.key_call).performClick();
		Intent callIntent = started();
		assertEquals("王五", callIntent.getStringExtra("call_name"));
		assertEquals("", text(pad, R.id.it_key_phone_text));
		RecordEntity logged = (RecordEntity) RecordDao.getInstance(pad).getRecords().get(0);
		assertEquals("王五 13800000004", logged.getName() + " " + logged.getNumber());
		IT_CallPhone call = call(callIntent);
		waitForText(call, R.id.call_result, R.string.call_success);

		Intent tel = new Intent(Intent.ACTION_CALL, Uri.parse("tel:+86 138-0000-0006"));
		IT_Login launcher = Robolectric.buildActivity(IT_Login.class, tel).setup().get();
		Intent again = started();
		assertStarts(IT_MainActivity.class, again);
		assertTrue(launcher.isFinishing());
		Robolectric.buildActivity(IT_MainActivity.class, again).setup();
		assertEquals("13800000006", call(started()).getIntent().getStringExtra("call_phone"));
		assertEquals("", prefs.getCallNumber());
	}

	/** J7: the callback is requested (200) and paid for; a stale token (104) logs in again and retries. */
	@Test
	public void callSucceeds() throws Exception {
		String phone = uniquePhone();
		loggedIn(phone, true);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IT_CallPhone.class)
				.putExtra("call_phone", "13800000007").putExtra("call_name", "Carol");
		IT_CallPhone call = call(intent);
		assertEquals("Carol", text(call, R.id.call_name));
		waitForText(call, R.id.call_result, R.string.call_success);
		assertEquals(View.VISIBLE, call.findViewById(R.id.call_back).getVisibility());
		assertEquals(View.GONE, call.findViewById(R.id.call_after).getVisibility());
		String balance = post("http://service.example/app/user.do?action=balance&t=" + prefs.getViopToken());
		assertTrue(balance, balance.contains("\"0.40\""));
		prefs.setViopToken("stale");
		call = call(intent);
		waitForText(call, R.id.call_result, R.string.call_success);
		assertFalse(prefs.getViopToken().equals("stale"));
		call.findViewById(R.id.call_back).performClick();
		assertTrue(call.isFinishing());
	}

	/** J7: a balance too low (105) opens IT_CallSufficient, whose recharge button opens the recharge screen and redial calls again. */
	@Test
	public void callWithLowBalance() throws Exception {
		loggedIn(uniquePhone(), false);
		IT_CallPhone call = call(new Intent(RuntimeEnvironment.getApplication(), IT_CallPhone.class)
				.putExtra("call_phone", "13800000008").putExtra("call_name", "赵六"));
		Intent low = TestSupport.next(call, 10000);
		assertStarts(IT_CallSufficient.class, low);
		assertTrue(call.isFinishing());
		IT_CallSufficient sufficient = Robolectric.buildActivity(IT_CallSufficient.class, low).setup().get();
		assertEquals("赵六", text(sufficient, R.id.call_name));
		assertEquals("13800000008", text(sufficient, R.id.call_phone));
		sufficient.findViewById(R.id.call_recharge).performClick();
		assertStarts(IT_Recharge.class, started());
		sufficient.findViewById(R.id.recall_linear).performClick();
		Intent redial = started();
		assertStarts(IT_CallPhone.class, redial);
		assertEquals("13800000008", redial.getStringExtra("call_phone"));
		sufficient.findViewById(R.id.back_linear).performClick();
		assertTrue(sufficient.isFinishing());
	}

	/** J7: a call that fails (re-login refused after the password changed elsewhere) shows the failure; retry calls again. */
	@Test
	public void callFailsThenRetry() throws Exception {
		String phone = uniquePhone();
		loggedIn(phone, true);
		String token = prefs.getViopToken();
		String chPass = "http://app.service.example/callme/user.do?action=chPass&t=" + token;
		assertTrue(post(chPass + "&p=" + PasswordEncoder.encode("pass123") + "&n=" + PasswordEncoder.encode("other99"))
				.contains("\"200\""));
		prefs.setViopToken("stale");
		IT_CallPhone call = call(new Intent(RuntimeEnvironment.getApplication(), IT_CallPhone.class)
				.putExtra("call_phone", "13800000010"));
		waitForText(call, R.id.call_result, R.string.call_failure);
		assertEquals("13800000010", text(call, R.id.call_name));
		assertEquals(View.VISIBLE, call.findViewById(R.id.call_after).getVisibility());
		assertEquals(View.VISIBLE, call.findViewById(R.id.call_describe).getVisibility());
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(post(chPass + "&p=" + PasswordEncoder.encode("other99") + "&n=" + PasswordEncoder.encode("pass123"))
				.contains("\"200\""));
		call.findViewById(R.id.recall_linear).performClick();
		waitForText(call, R.id.call_result, R.string.call_success);
		call.findViewById(R.id.net_test_linear).performClick();
		assertEquals("android.settings.WIRELESS_SETTINGS", started().getAction());
	}

	/** J8: the call log lists newest first; a row redials, its arrow opens the detail (call, SMS, add or edit); clear empties it. */
	@Test
	public void callLogAndDetail() throws Exception {
		long id = TestContacts.add("Dave", "13800000011");
		IT_MainActivity main = loggedIn(uniquePhone(), false);
		IT_TalkKeyBoard pad = (IT_TalkKeyBoard) main.getLocalActivityManager().getActivity("subActivity");
		dial(pad, "13800000012");
		pad.findViewById(R.id.key_call).performClick();
		dial(pad, "13800000011");
		waitFor(() -> text(pad, R.id.it_key_name_text).equals("Dave"), 5000);
		pad.findViewById(R.id.key_call).performClick();
		while (started() != null) {
		}
		IT_TalkRecord log = (IT_TalkRecord) tab(main, R.id.it_record_include);
		ListView list = (ListView) log.findViewById(R.id.record_list);
		View newest = row(list, 0);
		assertEquals("Dave", ((TextView) newest.findViewById(R.id.record_name)).getText().toString());
		assertEquals("13800000012", ((TextView) row(list, 1).findViewById(R.id.record_name)).getText().toString());
		assertTrue(((TextView) newest.findViewById(R.id.record_time)).getText().toString().matches(" \\d\\d:\\d\\d"));
		newest.findViewById(R.id.record_linear).performClick();
		idle();
		Intent redial = started();
		assertStarts(IT_CallPhone.class, redial);
		assertEquals("Dave", redial.getStringExtra("call_name"));
		newest.findViewById(R.id.arrow_linear).performClick();
		idle();
		Intent detailIntent = started();
		assertStarts(IT_RecordDetail.class, detailIntent);
		IT_RecordDetail detail = Robolectric.buildActivity(IT_RecordDetail.class, detailIntent).setup().get();
		RecordEntity record = detailIntent.getParcelableExtra("record_entity");
		assertEquals(record.getCallTime().substring(0, 10), text(detail, R.id.call_out_date));
		assertEquals(record.getCallTime().substring(10), text(detail, R.id.call_out_time));
		assertEquals(detail.getString(R.string.contact_edit), text(detail, R.id.it_register));
		detail.findViewById(R.id.it_register).performClick();
		Intent edit = started();
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		assertEquals(ContactsContract.Contacts.CONTENT_URI + "/" + id, edit.getData().toString());
		detail.findViewById(R.id.detail_sms).performClick();
		assertEquals("smsto:13800000011", started().getData().toString());
		detail.findViewById(R.id.detail_call).performClick();
		assertEquals("13800000011", started().getStringExtra("call_phone"));

		RecordEntity unnamed = (RecordEntity) list.getAdapter().getItem(1);
		IT_RecordDetail add = Robolectric.buildActivity(IT_RecordDetail.class,
				new Intent(log, IT_RecordDetail.class).putExtra("record_entity", unnamed)).setup().get();
		assertEquals(add.getString(R.string.record_detail_add), text(add, R.id.it_register));
		add.findViewById(R.id.it_register).performClick();
		Intent insert = started();
		assertEquals(Intent.ACTION_INSERT, insert.getAction());
		assertEquals("13800000012", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));

		log.findViewById(R.id.it_record_clear).performClick();
		assertEquals(0, list.getAdapter().getCount());
		assertNull(RecordDao.getInstance(log).getRecords());
		tab(main, R.id.it_talkboard_include);
		log = (IT_TalkRecord) tab(main, R.id.it_record_include);
		assertEquals(0, ((ListView) log.findViewById(R.id.record_list)).getAdapter().getCount());
	}

	/** J9: sorted list with letter headers, side bar, search (tab reopens whole), detail (call, SMS, edit), call icon, add. */
	@Test
	public void contactsTab() throws Exception {
		long zhang = TestContacts.add("张三", "13800000021");
		TestContacts.add("Alice", "13800000022");
		TestContacts.add("李四", "+86 138-0000-0023");
		TestContacts.add("bob", "13800000024");
		TestContacts.add("阿明", "13800000025");
		IT_MainActivity main = loggedIn(uniquePhone(), false);
		IT_Contacts contacts = (IT_Contacts) tab(main, R.id.it_contacts_include);
		ListView list = (ListView) contacts.findViewById(R.id.myListView);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5, 10000);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < 5; i++) {
			View row = row(list, i);
			shown.append(header(row)).append(':').append(((TextView) row.findViewById(R.id.textView)).getText()).append(' ');
		}
		assertEquals("A:Alice :阿明 B:bob L:李四 Z:张三 ", shown.toString());

		View sideBar = contacts.findViewById(R.id.sideBar);
		assertTrue(sideBar.getHeight() > 0);
		float y = (12 + 0.5f) * sideBar.getHeight() / 27;
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals("L", text(contacts, R.id.symbol_text));
		assertEquals(3, list.getSelectedItemPosition());

		TextView search = (TextView) contacts.findViewById(R.id.contacts_search_edit);
		search.setText("li");
		idle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Alice", ((PhoneContactor) list.getAdapter().getItem(0)).getName());
		search.setText("张");
		idle();
		assertEquals("张三", ((PhoneContactor) list.getAdapter().getItem(0)).getName());
		tab(main, R.id.it_talkboard_include);
		contacts = (IT_Contacts) tab(main, R.id.it_contacts_include);
		ListView reopened = (ListView) contacts.findViewById(R.id.myListView);
		assertEquals(5, reopened.getAdapter().getCount());

		row(reopened, 3).findViewById(R.id.textView).performClick();
		idle();
		Intent open = started();
		assertStarts(IT_ContactDetail.class, open);
		assertEquals("13800000023", open.getStringExtra("call_phone"));
		IT_ContactDetail detail = Robolectric.buildActivity(IT_ContactDetail.class, open).setup().get();
		assertEquals("李四", text(detail, R.id.call_name));
		detail.findViewById(R.id.detail_sms).performClick();
		assertEquals("smsto:13800000023", started().getData().toString());
		detail.findViewById(R.id.detail_call).performClick();
		assertEquals("李四", call(started()).getIntent().getStringExtra("call_name"));
		row(reopened, 4).findViewById(R.id.textView).performClick();
		idle();
		detail = Robolectric.buildActivity(IT_ContactDetail.class, started()).setup().get();
		detail.findViewById(R.id.it_register).performClick();
		Intent edit = started();
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		assertEquals(ContactsContract.Contacts.CONTENT_URI + "/" + zhang, edit.getData().toString());

		row(reopened, 0).findViewById(R.id.contact_call_image).performClick();
		idle();
		Intent dialled = started();
		assertStarts(IT_CallPhone.class, dialled);
		assertEquals("Alice", dialled.getStringExtra("call_name"));
		assertEquals("Alice", ((RecordEntity) RecordDao.getInstance(detail).getRecords().get(0)).getName());
		contacts.findViewById(R.id.it_contact_add).performClick();
		Intent insert = started();
		assertEquals(Intent.ACTION_INSERT, insert.getAction());
		assertEquals("vnd.android.cursor.dir/raw_contact", insert.getType());
	}

	/** J10: tick contacts or all; invite sends one SMS intent to the ticked numbers. */
	@Test
	public void selectContactsAndInvite() throws Exception {
		TestContacts.add("周七", "13800000031");
		TestContacts.add("Erin", "13800000032");
		TestContacts.add("frank", "13800000033");
		loggedIn(uniquePhone(), false);
		IT_SelectContact select = Robolectric.buildActivity(IT_SelectContact.class).setup().get();
		ListView list = (ListView) select.findViewById(R.id.myListView);
		assertEquals("E", header(row(list, 0)));
		assertEquals("Z", header(row(list, 2)));
		((CheckBox) row(list, 0).findViewById(R.id.contact_call_check)).performClick();
		((CheckBox) row(list, 2).findViewById(R.id.contact_call_check)).performClick();
		select.findViewById(R.id.send_invite).performClick();
		Intent sms = started();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13800000032,13800000031,", sms.getData().toString());
		assertNotNull(sms.getStringExtra("sms_body"));
		assertNull(started());
		select.findViewById(R.id.it_register).performClick();
		assertTrue(((CheckBox) row(list, 1).findViewById(R.id.contact_call_check)).isChecked());
		select.findViewById(R.id.send_invite).performClick();
		assertEquals("smsto:13800000032,13800000033,13800000031,", started().getData().toString());
		select.findViewById(R.id.it_back).performClick();
		assertTrue(select.isFinishing());
	}

	/** J11: each tile of the credit hub tab opens its screen. */
	@Test
	public void creditHubTiles() throws Exception {
		IT_SendMoney hub = (IT_SendMoney) tab(loggedIn(uniquePhone(), false), R.id.it_sendmoney_include);
		int[] tiles = { R.id.sign_in_widget, R.id.recharge_in_widget, R.id.xing_in_widget, R.id.download_one,
				R.id.it_register };
		Class<?>[] screens = { IT_SignActivity.class, IT_Recharge.class, CaptureActivity.class, IT_SoftDown.class,
				IT_GainMoreActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			hub.findViewById(tiles[i]).performClick();
			assertStarts(screens[i], started());
		}
	}

	/** Pinyin sort keys for Chinese, Latin and mixed names; ties broken by name; section lookup for the side bar. */
	@Test
	public void pinyinSortAndSections() {
		assertEquals("zhangsan", PinyinUtil.toPinyin("张三"));
		assertEquals("tomli", PinyinUtil.toPinyin("Tom李"));
		ArrayList<PhoneContactor> list = new ArrayList<PhoneContactor>();
		for (String name : new String[] { "张三", "lisi", "Tom李", "李四", "110", "adam" }) {
			PhoneContactor c = new PhoneContactor();
			c.setName(name);
			c.setSortKey(PinyinUtil.toPinyin(name));
			list.add(c);
		}
		Collections.sort(list, new ContactComparator());
		StringBuilder order = new StringBuilder();
		for (PhoneContactor c : list) {
			order.append(c.getName()).append(' ');
		}
		assertEquals("110 adam lisi 李四 Tom李 张三 ", order.toString());
		ContactsAdapter adapter = new ContactsAdapter(RuntimeEnvironment.getApplication(), list, null);
		assertEquals(0, adapter.getPositionForSection('#'));
		assertEquals(1, adapter.getPositionForSection('A'));
		assertEquals(2, adapter.getPositionForSection('L'));
		assertEquals(-1, adapter.getPositionForSection('Q'));
	}

	/** Numbers are normalised for the call screen (+86, 86, dashes, spaces, brackets) and checked before dialling. */
	@Test
	public void numberNormalising() {
		assertEquals("13800000023", TelephonyUtils.normalizePhoneNumber("+86 138-0000-0023"));
		assertEquals("13800000023", TelephonyUtils.normalizePhoneNumber("8613800000023"));
		assertEquals("01065529988", TelephonyUtils.normalizePhoneNumber("(010) 6552-9988"));
		assertEquals("13800000023", TelephonyUtils.normalizePhoneNumber("13800000023"));
		assertTrue(TelephonyUtils.isLikelyPhone("+8613800000023"));
		assertFalse(TelephonyUtils.isLikelyPhone("12"));
		assertFalse(TelephonyUtils.isLikelyPhone("138-0000"));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
