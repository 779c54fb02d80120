/*
 * Handles the contact detail screen's buttons: back, call, text message and edit. Call and edit
 * both work from the contact's phone number, and call also logs the number and name before leaving
 * the screen.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.pinyin.TelephonyUtils;

class ContactDetailClickListener extends ActivityClickListener {

  final IT_ContactDetail detail;

  ContactDetailClickListener(IT_ContactDetail detail, Activity activity) {
    super(activity);
    this.detail = detail;
  }

  @Override
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.it_back:
        detail.finish();
        break;
      case R.id.detail_call: {
        // The record is saved before the call screen starts, so the log entry exists whatever
        // happens to the call afterwards.
        TelephonyUtils.saveCallRecord(detail, detail.contactPhone, detail.contactName);
        Intent callIntent = new Intent();
        callIntent.setClass(detail, IT_CallPhone.class);
        callIntent.putExtra("call_phone", detail.contactPhone);
        callIntent.putExtra("call_name", detail.contactName);
        detail.startActivity(callIntent);
        break;
      }
      case R.id.detail_sms: {
        // The smsto: scheme with the SENDTO action opens a messaging app addressed to this number,
        // with no message text supplied.
        Uri uri = Uri.parse("smsto:" + detail.contactPhone);
        Intent smsIntent = new Intent("android.intent.action.SENDTO", uri);
        detail.startActivity(smsIntent);
        break;
      }
      case R.id.it_register: {
        // open the system editor for the contact that owns this number
        Cursor cursor = detail.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] {
          "contact_id"
        }, "data1 = ?", new String[] {
          String.valueOf(detail.contactPhone)
        }, null);
        // Only the first matching row is used; a number shared by several contacts edits whichever
        // row the provider returns first, and no match opens nothing.
        if (cursor.moveToNext()) {
          long contactId = cursor.getLong(cursor.getColumnIndex("contact_id"));
          Intent editIntent = new Intent("android.intent.action.EDIT");
          editIntent.setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId));
          detail.startActivity(editIntent);
        }
        // Closed on both paths, so the cursor is released whether or not a contact was found.
        cursor.close();
        break;
      }
      default:
        break;
    }
  }
}
