/*
 * Acts as a tab host. Five LinearLayout tabs share one listener type, and each show…Tab method
 * records the selected index, restyles the bar through updateTabStyles, and swaps the content
 * container's view for the window of a child activity started under the single id "subActivity".
 * onCreate builds the tabs, which also opens the first tab, passes updateHandler to a
 * VersionCheckThread and registers a contacts observer; it then starts a thread for the sorted
 * contact list. queryContacts turns phone rows into PhoneContactor records with pinyin keys. The
 * observer registered during setup is unregistered in onDestroy.
 */
package com.weltenor.telephony.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.activity.contacts.ContactObserver;
import com.weltenor.telephony.activity.thread.VersionCheckThread;
import com.weltenor.telephony.entity.PhoneContactor;
import com.weltenor.telephony.pinyin.LegacyPinyinHelper;
import com.weltenor.telephony.pinyin.PinyinHelper;
import com.weltenor.telephony.pinyin.PinyinToken;
import com.weltenor.telephony.widget.TabGroupActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "HandlerLeak", "DefaultLocale" })
public class IT_MainActivity extends TabGroupActivity {
	// Index of the highlighted tab, 0 to 4 in the order talk, record, contacts, send money,
	// settings, matching the cases of updateTabStyles.
	int selectedTab = 0;
	// When set, showContactsTab passes this list to the contacts child activity as the
	// "contact_flag" extra; while it is null, no extra is sent.
	ArrayList contactFlag = null;
	// 选项卡标题处自定义布局
	private LinearLayout talkTab;
	private LinearLayout recordTab;
	private LinearLayout contactsTab;
	private LinearLayout sendMoneyTab;
	private LinearLayout settingsTab;
	private LinearLayout contentContainer;
	private ImageView talkIcon;
	private ImageView recordIcon;
	private ImageView contactsIcon;
	private ImageView sendMoneyIcon;
	private ImageView settingsIcon;
	private TextView talkLabel;
	private TextView recordLabel;
	private TextView contactsLabel;
	private TextView sendMoneyLabel;
	private TextView settingsLabel;

	// handler is given to the ContactObserver; updateHandler is given to the version check thread.
	Handler handler = new MainContactsHandler(this);
	private ContactObserver contactObserver;
	private Handler updateHandler = new MainHandler(this);

	private void initTabs() {
		contentContainer = (LinearLayout) findViewById(R.id.Container);
		talkTab = (LinearLayout) findViewById(R.id.it_talkboard_include);
		talkTab.setOnClickListener(createTabListener());
		// Every tab is an include of the same layout, so icon and label are looked up inside the
		// tab view; a window-wide lookup of lt_tabimage would return only the first match.
		talkIcon = (ImageView) talkTab.findViewById(R.id.lt_tabimage);
		talkIcon.setBackgroundResource(R.drawable.it_talkboard_btn);
		talkLabel = (TextView) talkTab.findViewById(R.id.lt_tabtext);
		talkLabel.setText(R.string.it_talkboard_tabtext);

		recordTab = (LinearLayout) findViewById(R.id.it_record_include);
		recordTab.setOnClickListener(createTabListener());
		recordIcon = (ImageView) recordTab.findViewById(R.id.lt_tabimage);
		recordIcon.setBackgroundResource(R.drawable.it_talk_record_btn);
		recordLabel = (TextView) recordTab.findViewById(R.id.lt_tabtext);
		recordLabel.setText(R.string.it_record_tabtext);

		contactsTab = (LinearLayout) findViewById(R.id.it_contacts_include);
		contactsTab.setOnClickListener(createTabListener());
		contactsIcon = (ImageView) contactsTab.findViewById(R.id.lt_tabimage);
		contactsIcon.setBackgroundResource(R.drawable.it_contatcs_btn);
		contactsLabel = (TextView) contactsTab.findViewById(R.id.lt_tabtext);
		contactsLabel.setText(R.string.it_contacts_tabtext);

		sendMoneyTab = (LinearLayout) findViewById(R.id.it_sendmoney_include);
		sendMoneyTab.setOnClickListener(createTabListener());
		sendMoneyIcon = (ImageView) sendMoneyTab
				.findViewById(R.id.lt_tabimage);
		sendMoneyIcon.setBackgroundResource(R.drawable.it_send_money_btn);
		sendMoneyLabel = (TextView) sendMoneyTab.findViewById(R.id.lt_tabtext);
		sendMoneyLabel.setText(R.string.it_sendmoney_tabtext);

		settingsTab = (LinearLayout) findViewById(R.id.it_settings_include);
		settingsTab.setOnClickListener(createTabListener());
		settingsIcon = (ImageView) settingsTab.findViewById(R.id.lt_tabimage);
		settingsIcon.setBackgroundResource(R.drawable.it_settings_btn);
		settingsLabel = (TextView) settingsTab.findViewById(R.id.lt_tabtext);
		settingsLabel.setText(R.string.it_settings_tabtext);

		// Must come after all tab views and contentContainer are assigned above, since showTalkTab
		// uses them. It opens tab 0 before the version check and observer registration run.
		showTalkTab();

		PackageManager pm = this.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
			String version = pi.versionName;
			// The query text is "v=" plus the app's versionName, for example "v=2.1" for
			// versionName 2.1.
			VersionCheckThread thread = new VersionCheckThread(this, "v="
					+ version, updateHandler, false);
			thread.start();
		} catch (Exception e) {
		}

		registerContactObserver();
	}

	/** 显示指定选项卡标题部分的自定义效果 */
	private void updateTabStyles(int selectedTab) {
		switch (selectedTab) {
		case 0:
			talkIcon.setBackgroundResource(R.drawable.it_talk_keyword_press);
			// 设置文本
			talkLabel.setTextColor(getResources().getColor(R.color.tab_color));
			recordIcon.setBackgroundResource(R.drawable.it_talk_record);
			recordLabel.setTextColor(Color.WHITE);
			contactsIcon.setBackgroundResource(R.drawable.it_contacts);
			contactsLabel.setTextColor(Color.WHITE);
			sendMoneyIcon.setBackgroundResource(R.drawable.it_send_telp);
			sendMoneyLabel.setTextColor(Color.WHITE);
			settingsIcon.setBackgroundResource(R.drawable.it_settings);
			settingsLabel.setTextColor(Color.WHITE);

			talkTab.setBackgroundResource(R.drawable.tab_light);
			recordTab.setBackgroundDrawable(null);
			contactsTab.setBackgroundDrawable(null);
			sendMoneyTab.setBackgroundDrawable(null);
			settingsTab.setBackgroundDrawable(null);
			break;
		case 1:
			talkIcon.setBackgroundResource(R.drawable.it_talk_keyword);
			talkLabel.setTextColor(Color.WHITE);

			recordIcon.setBackgroundResource(R.drawable.it_talk_record_press);
			recordLabel.setTextColor(getResources().getColor(R.color.tab_color));
			contactsIcon.setBackgroundResource(R.drawable.it_contacts);
			contactsLabel.setTextColor(Color.WHITE);
			sendMoneyIcon.setBackgroundResource(R.drawable.it_send_telp);
			sendMoneyLabel.setTextColor(Color.WHITE);
			settingsIcon.setBackgroundResource(R.drawable.it_settings);
			settingsLabel.setTextColor(Color.WHITE);

			talkTab.setBackgroundDrawable(null);
			recordTab.setBackgroundResource(R.drawable.tab_light);
			contactsTab.setBackgroundDrawable(null);
			sendMoneyTab.setBackgroundDrawable(null);
			settingsTab.setBackgroundDrawable(null);
			break;
		case 2:
			talkIcon.setBackgroundResource(R.drawable.it_talk_keyword);
			talkLabel.setTextColor(Color.WHITE);
			recordIcon.setBackgroundResource(R.drawable.it_talk_record);
			recordLabel.setTextColor(Color.WHITE);
			contactsIcon.setBackgroundResource(R.drawable.it_contacts_press);
			contactsLabel.setTextColor(getResources().getColor(R.color.tab_color));
			sendMoneyIcon.setBackgroundResource(R.drawable.it_send_telp);
			sendMoneyLabel.setTextColor(Color.WHITE);
			settingsIcon.setBackgroundResource(R.drawable.it_settings);
			settingsLabel.setTextColor(Color.WHITE);

			talkTab.setBackgroundDrawable(null);
			recordTab.setBackgroundDrawable(null);
			contactsTab.setBackgroundResource(R.drawable.tab_light);
			sendMoneyTab.setBackgroundDrawable(null);
			settingsTab.setBackgroundDrawable(null);
			break;
		case 3:
			talkIcon.setBackgroundResource(R.drawable.it_talk_keyword);
			talkLabel.setTextColor(Color.WHITE);
			recordIcon.setBackgroundResource(R.drawable.it_talk_record);
			recordLabel.setTextColor(Color.WHITE);
			contactsIcon.setBackgroundResource(R.drawable.it_contacts);
			contactsLabel.setTextColor(Color.WHITE);
			sendMoneyIcon.setBackgroundResource(R.drawable.it_send_telp_press);
			sendMoneyLabel.setTextColor(getResources().getColor(R.color.tab_color));
			settingsIcon.setBackgroundResource(R.drawable.it_settings);
			settingsLabel.setTextColor(Color.WHITE);

			talkTab.setBackgroundDrawable(null);
			recordTab.setBackgroundDrawable(null);
			contactsTab.setBackgroundDrawable(null);
			sendMoneyTab.setBackgroundResource(R.drawable.tab_light);
			settingsTab.setBackgroundDrawable(null);
			break;
		case 4:
			talkIcon.setBackgroundResource(R.drawable.it_talk_keyword);
			talkLabel.setTextColor(Color.WHITE);
			recordIcon.setBackgroundResource(R.drawable.it_talk_record);
			recordLabel.setTextColor(Color.WHITE);
			contactsIcon.setBackgroundResource(R.drawable.it_contacts);
			contactsLabel.setTextColor(Color.WHITE);
			sendMoneyIcon.setBackgroundResource(R.drawable.it_send_telp);
			sendMoneyLabel.setTextColor(Color.WHITE);
			settingsIcon.setBackgroundResource(R.drawable.it_settings_press);
			settingsLabel.setTextColor(getResources().getColor(R.color.tab_color));

			talkTab.setBackgroundDrawable(null);
			recordTab.setBackgroundDrawable(null);
			contactsTab.setBackgroundDrawable(null);
			sendMoneyTab.setBackgroundDrawable(null);
			settingsTab.setBackgroundResource(R.drawable.tab_light);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back starts the home screen in a new task instead of finishing, so this activity is left
		// in its task rather than destroyed.
		Intent home = new Intent(Intent.ACTION_MAIN, null);  
        home.addCategory(Intent.CATEGORY_HOME);  
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |  
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);  
		startActivity(home);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.it_main_activity);

		initTabs();
		// Init sorted list
		LoadSortedListThread loadThread = new LoadSortedListThread(this);
		loadThread.start();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.prompt)
					.setMessage(R.string.quit_application)
					.setPositiveButton(R.string.confirm,
							new MainExitListener(this))
					.setNegativeButton(R.string.cancel,
							new MainQuitDismissListener(this)).create();
			break;

		default:
			break;
		}
		return dialog;
	}

	// Creates a PhoneContactor for each phone row with a non-empty number, so a contact with
	// several numbers yields several entries and a row without a number is skipped. An empty
	// search returns all phone rows; otherwise the name must contain the text anywhere, since it
	// is wrapped as %text% and bound as a selection argument.
	final ArrayList queryContacts(String search) {
		ArrayList contacts = null;
		PhoneContactor contactor;
		ContentResolver cr = this.getContentResolver();
		contacts = new ArrayList();
		String[] projection = new String[] { Phone.DISPLAY_NAME, Phone.NUMBER,
				Photo.PHOTO_ID, Phone.CONTACT_ID };
		Cursor phones;
		if (search.equals("")) {
			phones = cr.query(Phone.CONTENT_URI, projection, null, null, null);
		} else {
			phones = cr.query(Phone.CONTENT_URI, projection,
					Phone.DISPLAY_NAME + " like ?",
					new String[] { "%" + search + "%" }, null);
		}

		while (phones.moveToNext()) {
			contactor = new PhoneContactor();
			String name = phones.getString(phones.getColumnIndex(Phone.DISPLAY_NAME));
			String phoneNumber = phones.getString(phones.getColumnIndex(Phone.NUMBER));
			if (!TextUtils.isEmpty(phoneNumber)) {
				contactor.setName(name);
				contactor.setPhoneNumber(phoneNumber);
				ArrayList arr;
				// Build.VERSION.SDK is the API level as a string. Levels above HONEYCOMB_MR2 (13)
				// use PinyinHelper, and 13 and below use LegacyPinyinHelper.
				if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.HONEYCOMB_MR2) {
					arr = PinyinHelper.getInstance().getTokens(name);
				} else {
					arr = LegacyPinyinHelper.getInstance().getTokens(name);
				}
				StringBuffer fullSb = new StringBuffer();
				// firstPinyin is set right after the first token is appended, so it holds only
				// that token. For example, tokens "zhang" and "san" give firstPinyin "zhang" and
				// fullPinyin "zhangsan", both lower-cased. With no tokens, firstPinyin is never
				// set.
				for (int i = 0; i < arr.size(); i++) {
					fullSb.append(((PinyinToken) arr.get(i)).pinyin);
					if (i == 0) {
						contactor.setFirstPinyin(fullSb.toString().toLowerCase());
					}
				}
				contactor.setFullPinyin(fullSb.toString().toLowerCase());
				contacts.add(contactor);
			}
		}
		phones.close();
		return contacts;
	}

	private void registerContactObserver() {
		// Passing true also reports changes under descendant URIs of Phone.CONTENT_URI, not only
		// the URI itself.
		contactObserver = new ContactObserver(this, handler);
		this.getContentResolver().registerContentObserver(
				Phone.CONTENT_URI, true, contactObserver);
	}

	// Acts only on code "200". Update "1" with force "0" offers an optional upgrade with ok and
	// cancel, while update "1" with force "1" shows a non-cancelable dialog with only ok. Any
	// other pair, such as update "0", shows nothing. Bad JSON or missing keys are printed and
	// otherwise ignored, with no dialog.
	protected void handleUpdateResponse(String resultText) {
		try {
			JSONObject jsonObject = new JSONObject(resultText);
			String statusCode = jsonObject.getString("code");

			if (statusCode.equals("200")) {
				JSONObject contentObj = jsonObject.getJSONObject("content");
				String updateFlag = contentObj.getString("update");
				String forceFlag = contentObj.getString("force");
				if (updateFlag.equals("1") && forceFlag.equals("0")) {
					new AlertDialog.Builder(IT_MainActivity.this).setTitle(R.string.prompt)
							.setMessage(R.string.upgrade)
							.setPositiveButton(R.string.ok, new StartDownloadListener(this))
							.setNegativeButton(R.string.cancel, new MainDismissListener(this))
							.setCancelable(false).show();
				} else if (updateFlag.equals("1") && forceFlag.equals("1")) {
					new AlertDialog.Builder(IT_MainActivity.this)
							.setTitle(R.string.prompt)
							.setMessage(R.string.force_update)
							.setPositiveButton(R.string.ok,
									new DownloadExitListener(this))
							.setCancelable(false).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		// Pairs with registerContactObserver, which initTabs calls during onCreate.
		this.getContentResolver().unregisterContentObserver(contactObserver);
		super.onDestroy();
	}

	// All five show methods follow the same steps: set selectedTab, restyle the bar, clear the
	// container, start the child with FLAG_ACTIVITY_CLEAR_TOP under the shared id "subActivity",
	// then add its decor view filling the container. Because every tab uses one id, each switch
	// starts the new child in place of the previous one instead of keeping one child per tab.
	final void showTalkTab() {
		selectedTab = 0;
		updateTabStyles(selectedTab);

		// The old child's view must be removed first, or both windows would stack inside the
		// LinearLayout.
		contentContainer.removeAllViews();

		Intent intent = new Intent(this,IT_TalkKeyBoard.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		final Window w = getLocalActivityManager().startActivity(
				"subActivity", intent);
		overridePendingTransition(R.anim.fade, R.anim.hold);
		contentContainer.addView(w.getDecorView(),
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
	}

	final void showRecordTab() {
		selectedTab = 1;
		updateTabStyles(selectedTab);

		contentContainer.removeAllViews();
		Intent intent = new Intent(this, IT_TalkRecord.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		final Window w = getLocalActivityManager().startActivity(
				"subActivity", intent);
		overridePendingTransition(R.anim.fade, R.anim.hold);
		contentContainer.addView(w.getDecorView(),
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
	}

	final void showContactsTab() {
		selectedTab = 2;
		updateTabStyles(selectedTab);

		contentContainer.removeAllViews();
		Intent intent = new Intent(this, IT_Contacts.class);
		if (contactFlag != null) {
			intent.putParcelableArrayListExtra("contact_flag", contactFlag);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		final Window w = getLocalActivityManager().startActivity(
				"subActivity", intent);
		overridePendingTransition(R.anim.fade, R.anim.hold);
		contentContainer.addView(w.getDecorView(),
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
	}

	final void showSendMoneyTab() {
		selectedTab = 3;
		updateTabStyles(selectedTab);
		contentContainer.removeAllViews();
		Intent intent = new Intent(this, IT_SendMoney.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		final Window w = getLocalActivityManager().startActivity(
				"subActivity", intent);
		overridePendingTransition(R.anim.fade, R.anim.hold);
		contentContainer.addView(w.getDecorView(),
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
	}

	final void showSettingsTab() {
		selectedTab = 4;
		updateTabStyles(selectedTab);
		contentContainer.removeAllViews();
		Intent intent = new Intent(this, IT_Settings.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		final Window w = getLocalActivityManager().startActivity(
				"subActivity", intent);
		overridePendingTransition(R.anim.fade, R.anim.hold);
		contentContainer.addView(w.getDecorView(),
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
	}

	private ActivityClickListener createTabListener() {
		return new MainTabClickListener(this, this);
	}
}
