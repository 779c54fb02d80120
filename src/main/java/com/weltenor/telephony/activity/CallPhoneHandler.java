/*
 * Delivered on the thread whose looper created the handler, so the screen methods it calls can
 * update views; unknown what codes are dropped.
 */
package com.weltenor.telephony.activity;

import android.os.Handler;
import android.os.Message;

import com.weltenor.telephony.pinyin.TelephonyUtils;

/**
 * Relays re-login results: 253 with the response text, 254 and 255 as failure dialogs.
 */
class CallPhoneHandler extends Handler {

  final IT_CallPhone callPhone;

  CallPhoneHandler(IT_CallPhone callPhone) {
    super();
    this.callPhone = callPhone;
  }

  @Override
  public void handleMessage(Message message) {
    super.handleMessage(message);
    switch (message.what) {
      case 253:
        // The payload must be a String; any other type would throw ClassCastException here.
        callPhone.handleTokenResult((String) message.obj);
        break;
      case 254:
        TelephonyUtils.showRequestFailureDialog(callPhone);
        break;
      case 255:
        TelephonyUtils.showNetworkErrorDialog(callPhone);
        break;
      default:
        break;
    }
  }
}
