/*
 * Lets the user pick phone contacts and pass their numbers to the system SMS composer. initViews
 * loads the phone rows through loadContacts and sorts them with ContactComparator. That same list
 * is then shared with ContactAdapter and, through the ListView, with the SideBar, so the selection
 * flags set on its entries are exactly what sendSms later reads. selectAll sets every flag and
 * tells the adapter to redraw. Button clicks go to SelectContactClickListener instances, and the
 * side bar drives a fading symbol hint through ContactHintCallback and
 * ContactHintAnimationListener.
 */
package com.weltenor.telephony.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.weltenor.telephony.activity.adapter.ContactAdapter;
import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.entity.SelectPhoneContactor;
import com.weltenor.telephony.pinyin.ContactComparator;
import com.weltenor.telephony.pinyin.LegacyPinyinHelper;
import com.weltenor.telephony.pinyin.PinyinToken;
import com.weltenor.telephony.pinyin.PinyinUtil;
import com.weltenor.telephony.widget.SideBar;
import com.weltenor.telephony.widget.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;

public class IT_SelectContact extends BaseActivity {
	private Button sendInviteButton;
	private ListView contactListView;
	TextView symbolText;
	Animation fadeAnimation;
	/**
	 * Holds SelectPhoneContactor entries; the adapter is given this same instance, so changes to
	 * entries appear after notifyDataSetChanged.
	 */
	private ArrayList contacts;
	private TextView titleText;
	private Button backButton;
	private Button registerButton;
	private ContactAdapter contactAdapter;

	/**
	 * Queries phone-number rows of the contacts provider, optionally narrowed by display name, and
	 * turns each row with a non-empty number into an unselected SelectPhoneContactor. A contact
	 * with two numbers yields two entries. filter must not be null; an empty string means no
	 * filter.
	 */
	private ArrayList loadContacts(String filter) {
		ContentResolver resolver = getContentResolver();
		ArrayList list = new ArrayList();
		String[] projection =
			{ "display_name", "data1", "photo_id", "contact_id" };
		Cursor cursor = null;
		if (filter.equals("")) {
			cursor = resolver.query(
					android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					projection, null, null, null);
		} else {
			// The filter goes in as a bound argument wrapped in SQL wildcards, so filter "an"
			// matches any name containing "an", such as "Hannah".
			cursor = resolver.query(
					android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					projection, "display_name like ?", new String[] { "%" + filter + "%" },
					null);
		}
		Bitmap defaultBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.contact_call);
		SelectPhoneContactor contactor = null;
		while (cursor.moveToNext()) {
			contactor = new SelectPhoneContactor();
			String contactorName =
				cursor.getString(cursor.getColumnIndex("display_name"));
			String contactorPhone =
				cursor.getString(cursor.getColumnIndex("data1"));
			// Rows whose data1 number is null or empty are dropped.
			if (!TextUtils.isEmpty(contactorPhone)) {
				long photoId = cursor.getLong(cursor.getColumnIndex("photo_id"));
				long id = cursor.getLong(cursor.getColumnIndex("contact_id"));

				contactor.setName(contactorName);
				contactor.setPhone(contactorPhone);
				// Join the pinyin tokens of the name.
				ArrayList pinyinArray = LegacyPinyinHelper.getInstance().getTokens(contactorName);
				StringBuffer pinyinBuffer = new StringBuffer();
				for (int i = 0; i < pinyinArray.size(); i++) {
					pinyinBuffer.append(((PinyinToken) pinyinArray.get(i)).pinyin);
				}
				// The joined form is lowercased, e.g. token pinyin "Zhang" and "San" become
				// "zhangsan"; namePinyin on the next line is computed separately by PinyinUtil.
				contactor.setPinyin(pinyinBuffer.toString().toLowerCase());
				contactor.setNamePinyin(PinyinUtil.toPinyin(contactorName));
				contactor.setSelected(false);
				list.add(contactor);
			}
		}
		cursor.close();
		return list;
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.it_back);
		registerButton = (Button) findViewById(R.id.it_register);
		titleText = (TextView) findViewById(R.id.it_title);
		titleText.setText(R.string.sc_title);
		registerButton.setText(R.string.sc_all);
		backButton.setOnClickListener(createClickListener());
		registerButton.setOnClickListener(createClickListener());
		contactListView = (ListView) findViewById(R.id.myListView);
		SideBar sideBar = (SideBar) findViewById(R.id.sideBar);
		// Loading is unfiltered, and sorting happens before the adapter is built, so the sorted
		// order is the order the list shows and the side bar scrolls through.
		contacts = loadContacts("");
		ContactComparator contactComparator = new ContactComparator();
		Collections.sort(contacts, contactComparator);
		contactAdapter = new ContactAdapter(this, contacts);
		contactListView.setAdapter(contactAdapter);
		sideBar.setListView(contactListView);
		sendInviteButton = (Button) findViewById(R.id.send_invite);
		sendInviteButton.setOnClickListener(createClickListener());
		symbolText = (TextView) findViewById(R.id.symbol_text);
		// The hint fades from full to 10% opacity over 1000 ms; symbolText starts hidden.
		fadeAnimation =  new AlphaAnimation(1.0f , 0.1f);
		fadeAnimation.setDuration(1000);
		symbolText.setVisibility(View.GONE);
		fadeAnimation.setAnimationListener(new ContactHintAnimationListener(IT_SelectContact.this));
		sideBar.setCallback(new ContactHintCallback(IT_SelectContact.this));
	}

	private ActivityClickListener createClickListener() {
		return new SelectContactClickListener(this, this);
	}

	/**
	 * Builds an smsto: URI listing each selected number followed by a comma and opens the composer
	 * with a preset body. For example, selected numbers 123 and 456 give "smsto:123,456,". With
	 * nothing selected, the URI is just "smsto:".
	 */
	protected void sendSms() {
		StringBuffer smsTo = new StringBuffer();
		smsTo.append("smsto:");
		int size = contacts.size();
		for (int i = 0; i < size; i++) {
			if (((SelectPhoneContactor)contacts.get(i)).isSelected()) {
				smsTo.append(((SelectPhoneContactor)contacts.get(i)).getPhone())
					.append(",");
			}
		}
		Uri refUri = Uri.parse(smsTo.toString());
		Intent intent = new Intent(Intent.ACTION_SENDTO, refUri);
		intent.putExtra("sms_body", "TheSMS text");
		startActivity(intent);
	}

	/**
	 * Marks every entry selected; nothing here clears flags. notifyDataSetChanged makes the list
	 * redraw with the new flags.
	 */
	protected void selectAll() {
		int size = contacts.size();
		for (int i = 0; i < size; i++) {
			((SelectPhoneContactor)contacts.get(i)).setSelected(true);
		}
		contactAdapter.notifyDataSetChanged();
	}

	@Override
		public void onBackPressed() {
			super.onBackPressed();
			finish();
		}

	/**
	 * The layout must be set before initViews, because every findViewById there reads from it.
	 */
	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.it_select_contacts);
			initViews();
		}
}
