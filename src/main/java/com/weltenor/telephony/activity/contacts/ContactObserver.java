/*
 * Reacts to a change in the observed content by starting a background thread that re-reads the
 * phone rows through queryContacts. Each row with a non-empty number becomes a PhoneContactor with
 * its name, number and a lowercased pinyin spelling of the name, and the same pinyin string is
 * stored as the search key. The handler passed in serves two purposes. It is the observer's
 * callback handler, and through the package-visible field it is also where the sort thread posts
 * its result.
 */
package com.weltenor.telephony.activity.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.text.TextUtils;

import com.weltenor.telephony.entity.PhoneContactor;
import com.weltenor.telephony.pinyin.LegacyPinyinHelper;
import com.weltenor.telephony.pinyin.PinyinHelper;
import com.weltenor.telephony.pinyin.PinyinToken;

import java.util.ArrayList;

public class ContactObserver extends ContentObserver {
	/**
	 * Shared with ContactSortThread, which posts the sorted contact list to this handler.
	 */
	Handler handler;
	private Context context;

	public ContactObserver(Context ctx, Handler handler) {
		super(handler);
		this.handler = handler;
		this.context = ctx;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		new ContactSortThread(this).start();
	}

	final ArrayList<PhoneContactor> queryContacts(String str) {
		ContentResolver cr = context.getContentResolver();
		PhoneContactor contactor;
		ArrayList<PhoneContactor> contactors = new ArrayList<PhoneContactor>();
		String contact_phone;
		String contact_name;
		StringBuffer namePy = new StringBuffer();
		ArrayList<PinyinToken> tokens;
		final String[] CONTACTOR_COLUMNS = new String[] {
				PhoneLookup.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID,
				Phone.CONTACT_ID };
		Cursor cursor = null;
		// An empty filter reads every phone row. Otherwise the display name must contain str
		// anywhere, through a LIKE pattern with % on both sides, so "an" matches "Jane". A null
		// str throws here.
		if (str.equals("")) {
			cursor = cr.query(Phone.CONTENT_URI, CONTACTOR_COLUMNS, null, null,
					null);
		} else {
			final String select = "(" + Contacts.DISPLAY_NAME + " like ?)";
			cursor = cr.query(Phone.CONTENT_URI, CONTACTOR_COLUMNS, select,
					new String[] { "%" + str + "%" }, null);
		}
		// Rows without a phone number are skipped, so the list can be shorter than the cursor.
		while (cursor.moveToNext()) {
			contactor = new PhoneContactor();
			contact_name = cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME));
			contact_phone = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
			if (!TextUtils.isEmpty(contact_phone)) {
				contactor.setName(contact_name);
				contactor.setPhone(contact_phone);
				// namePy is reused across rows, so it must be emptied before each name is
				// converted or the previous name's pinyin would be prefixed.
				namePy.delete(0, namePy.length());
				// newer platforms use a different pinyin conversion helper
				if(Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.HONEYCOMB_MR2){
					tokens = PinyinHelper.getInstance().getTokens(contact_name);
				}else{
					tokens = LegacyPinyinHelper.getInstance().getTokens(contact_name);
				}
				// Token pinyin values are concatenated with no separator between them.
				for (int l = 0; l < tokens.size(); l++) {
					namePy.append(tokens.get(l).pinyin);
				}
				contactor.setPinyin(namePy.toString().toLowerCase());
				contactor.setSearchKey(namePy.toString().toLowerCase());
				contactors.add(contactor);
			}

		}
		cursor.close();

		return contactors;
	}
}
