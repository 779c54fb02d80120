/*
 * Watches the dial field: each change resizes the text, and a non-empty number triggers a lookup
 * of matching contacts whose names are posted to the keyboard's handler as message 1.
 */
package com.weltenor.telephony.activity;

import android.database.Cursor;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;

class TalkKeyBoardTextWatcher implements TextWatcher {

  final IT_TalkKeyBoard keyBoard;

  TalkKeyBoardTextWatcher(IT_TalkKeyBoard keyBoard) {
    this.keyBoard = keyBoard;
  }

  @Override
  public void afterTextChanged(Editable text) {
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    String s = text.toString();
    if (s.equals("")) {
      // An empty field only gets the smaller text size; no lookup runs and no message is sent.
      keyBoard.phoneText.setTextSize(20F);
    } else {
      keyBoard.phoneText.setTextSize(30F);
      // look up contact names for the number, with or without the 86 / +86 prefix
      Cursor cursor = keyBoard.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "data1 = ? or data1 = ? or data1 = ?", new String[] {
        s, "86" + s, "+86" + s
      }, "display_name");
      if (cursor != null) {
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < cursor.getCount(); i++) {
          cursor.moveToPosition(i);
          names.append(cursor.getString(cursor.getColumnIndex("display_name")));
          // The separator goes only between names, so two matches give "first/second" and a single
          // match gives no slash.
          if (i < cursor.getCount() - 1) {
            names.append("/");
          }
        }

        // Sent even when no row matched, with an empty string, which makes the handler hide the
        // name line.
        Message message = keyBoard.handler.obtainMessage();
        message.what = 1;
        message.obj = names.toString();
        keyBoard.handler.sendMessage(message);
        cursor.close();
      }
    }
  }
}
