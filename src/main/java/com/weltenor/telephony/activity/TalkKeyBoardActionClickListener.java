/*
 * Handles the dial pad's add-contact, call and delete keys. Validation reads pendingNumber, while
 * the intents take the visible phoneText, so the two must stay in step; the digit listener and the
 * delete key set both together. A successful call also resets the pad and the looked-up name.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.Toast;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.pinyin.TelephonyUtils;

class TalkKeyBoardActionClickListener extends ActivityClickListener {

  final IT_TalkKeyBoard keyBoard;

  TalkKeyBoardActionClickListener(IT_TalkKeyBoard keyBoard, Activity activity) {
    super(activity);
    this.keyBoard = keyBoard;
  }

  @Override
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.key_add:
        // A null or empty pending number shows the empty-number toast instead.
        if (keyBoard.pendingNumber != null && !keyBoard.pendingNumber.equals("")) {
          String number = keyBoard.phoneText.getText().toString();
          String name = keyBoard.nameText.getText().toString();
          // Only a number with no matched contact name goes on; when nameText holds a name, the
          // tap does nothing.
          if (name.equals("")) {
            if (TelephonyUtils.isLikelyPhone(keyBoard.pendingNumber)) {
              Intent intent = new Intent("android.intent.action.INSERT");
              intent.setType("vnd.android.cursor.dir/person");
              // Each setType replaces the one before it, so the intent carries the raw_contact
              // type.
              intent.setType("vnd.android.cursor.dir/contact");
              intent.setType("vnd.android.cursor.dir/raw_contact");
              // Prefills the new contact with the typed number as a mobile entry.
              intent.putExtra("phone", number);
              intent.putExtra("phone_type", Phone.TYPE_MOBILE);
              keyBoard.startActivity(intent);
            } else {
              keyBoard.phoneText.setText("");
              Toast.makeText(keyBoard, R.string.phone_uneffective, Toast.LENGTH_LONG).show();
            }
          }
        } else {
          Toast.makeText(keyBoard, R.string.phone_null_toast, Toast.LENGTH_LONG).show();
        }
        break;
      case R.id.key_call:
        if (keyBoard.pendingNumber != null && !keyBoard.pendingNumber.equals("")) {
          if (TelephonyUtils.isLikelyPhone(keyBoard.pendingNumber)) {
            String number = keyBoard.phoneText.getText().toString();
            String name = keyBoard.nameText.getText().toString();
            // Without a matched name, the number itself is logged as the name.
            if (name.equals("")) {
              TelephonyUtils.saveCallRecord(keyBoard, number, number);
            } else {
              TelephonyUtils.saveCallRecord(keyBoard, number, name);
            }
            Intent callIntent = new Intent();
            callIntent.setClass(keyBoard, IT_CallPhone.class);
            // The dialed number is normalized, while the log keeps the number as typed.
            callIntent.putExtra("call_phone", TelephonyUtils.normalizePhoneNumber(number));
            if (!name.equals("")) {
              callIntent.putExtra("call_name", name);
            }
            keyBoard.startActivity(callIntent);
            // Clears the pad so the dial field is empty after the call screen opens.
            keyBoard.pendingNumber = "";
            keyBoard.phoneText.setText("");
            keyBoard.nameText.setText("");
            keyBoard.nameText.setVisibility(View.GONE);
            keyBoard.pendingName = null;
          } else {
            keyBoard.phoneText.setText("");
            keyBoard.pendingNumber = "";
            keyBoard.nameText.setText("");
            keyBoard.nameText.setVisibility(View.GONE);
            Toast.makeText(keyBoard, R.string.phone_uneffective, Toast.LENGTH_LONG).show();
          }
        } else {
          Toast.makeText(keyBoard, R.string.phone_null_toast, Toast.LENGTH_LONG).show();
        }
        break;
      case R.id.key_back:
        if (keyBoard.pendingNumber != null && !keyBoard.pendingNumber.equals("")) {
          // Drops the last digit, so "1380" becomes "138"; the empty check keeps substring from
          // getting an end index of -1.
          keyBoard.pendingNumber = keyBoard.pendingNumber.substring(0, keyBoard.pendingNumber.length() - 1);
          keyBoard.phoneText.setText(keyBoard.pendingNumber);
        }
        break;
      default:
        break;
    }
  }
}
