/*
 * Receives the contact names found for the dialed number as message 1 and shows them above the
 * pad, hiding the name line when nothing matched.
 */
package com.weltenor.telephony.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class TalkKeyBoardHandler extends Handler {

  final IT_TalkKeyBoard keyBoard;

  TalkKeyBoardHandler(IT_TalkKeyBoard keyBoard) {
    super();
    this.keyBoard = keyBoard;
  }

  @Override
  public void handleMessage(Message message) {
    super.handleMessage(message);
    switch (message.what) {
      case 1:
        keyBoard.pendingName = (String) message.obj;
        if (keyBoard.pendingName != null && !keyBoard.pendingName.equals("")) {
          keyBoard.nameText.setText(keyBoard.pendingName);
          keyBoard.nameText.setVisibility(View.VISIBLE);
        } else {
          keyBoard.nameText.setText("");
          keyBoard.nameText.setVisibility(View.GONE);
          // An empty result is stored as null, the same state the call key leaves after a call.
          keyBoard.pendingName = null;
        }
        break;
      default:
        break;
    }
  }
}
