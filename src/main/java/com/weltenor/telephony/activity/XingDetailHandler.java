/*
 * Posts the outcome of the XingDetail request to the screen: 253 shows the response text through
 * showResult, while 254 and 255 raise the shared request-failure and network-error dialogs from
 * TelephonyUtils.
 */
package com.weltenor.telephony.activity;

import android.os.Handler;
import android.os.Message;

import com.weltenor.telephony.pinyin.TelephonyUtils;

class XingDetailHandler extends Handler {

  final XingDetail detail;

  XingDetailHandler(XingDetail detail) {
    super();
    this.detail = detail;
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      case 253: {
        // A payload that is not a String would throw ClassCastException here.
        String s = (String) message.obj;
        detail.showResult(s);
        break;
      }
      case 254:
        TelephonyUtils.showRequestFailureDialog(detail);
        break;
      case 255:
        TelephonyUtils.showNetworkErrorDialog(detail);
        break;
      default:
        break;
    }
  }
}
