/*
 * Routes clicks on the call-record detail screen by view id: back, call, text message, and
 * add-or-edit contact. Each action uses the phone and name from IT_RecordDetail's record. The
 * contact branch queries the system contacts provider and opens the system insert or edit screen.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Intents.Insert;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.pinyin.TelephonyUtils;

class RecordDetailClickListener extends ActivityClickListener{

	final IT_RecordDetail detail;
	
	RecordDetailClickListener(IT_RecordDetail detail,Activity activity) {
		super(activity);
		this.detail = detail;
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.it_back:
			detail.finish();
			break;
		case R.id.detail_call:
			// The call is saved through TelephonyUtils before IT_CallPhone starts. The number and
			// name go to it as the call_phone and call_name extras.
			TelephonyUtils.saveCallRecord(detail, detail.record.getPhone(), detail.record.getName());
			Intent intent = new Intent();
			intent.setClass(detail, IT_CallPhone.class);
			intent.putExtra("call_phone", detail.record.getPhone());
			intent.putExtra("call_name", detail.record.getName());
			detail.startActivity(intent);
			break;
		case R.id.detail_sms:
			// An smsto: URI with ACTION_SENDTO opens a message composer already addressed to the
			// number.
			Uri uri = Uri.parse("smsto:" + detail.record.getPhone());
			Intent it = new Intent(Intent.ACTION_SENDTO, uri);
			detail.startActivity(it);
			break;
		case R.id.it_register:
			// When the name equals the number, for example both hold the same digit string, a new
			// contact is offered with the number prefilled as a mobile number. Otherwise the
			// matching existing contact is edited.
			if (detail.record.getPhone().equals(detail.record.getName())) {
				//添加联系人
				Intent person = new Intent(Intent.ACTION_INSERT);
				person.setType("vnd.android.cursor.dir/person");
				person.setType("vnd.android.cursor.dir/contact");
				person.setType("vnd.android.cursor.dir/raw_contact");
				person.putExtra(Insert.PHONE, detail.record.getPhone());
				person.putExtra(Insert.PHONE_TYPE, Phone.TYPE_MOBILE);
				detail.startActivity(person);
			} else {
				//编辑已有联系人
				Cursor c = detail.getContentResolver().query(Phone.CONTENT_URI, 
						new String[]{"contact_id"}, "data1 = ?", new String[]{detail.record.getPhone()}, null);
				// Only the first matching phone row is used. With no match no screen opens, and
				// the cursor is closed either way.
				if (c.moveToNext()) {
					int columnIndex = c.getColumnIndex("contact_id");
					long id = c.getLong(columnIndex);
					Intent modify = new Intent(Intent.ACTION_EDIT);
					Uri dataUri = ContentUris.withAppendedId(Contacts.CONTENT_URI, id);
					modify.setData(dataUri);
					detail.startActivity(modify);
				}
				c.close();
			}
			break;

		default:
			break;
		}
	}

}
