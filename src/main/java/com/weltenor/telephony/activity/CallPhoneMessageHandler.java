/*
 * Turns call-status messages into updates on the call screen: code 1 passes the status text to
 * handleCallStatus, while codes 2 and 3 show an alert whose OK button puts the screen into its
 * failed state.
 */
package com.weltenor.telephony.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class CallPhoneMessageHandler extends Handler {

  final IT_CallPhone callPhone;

  CallPhoneMessageHandler(IT_CallPhone callPhone) {
    super();
    this.callPhone = callPhone;
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      case 1: {
        String s = (String) message.obj;
        callPhone.handleCallStatus(s);
        break;
      }
      case 2:
        (new AlertDialog.Builder(callPhone)).setTitle(R.string.prompt).setMessage(R.string.http_request_failure).setPositiveButton(R.string.ok, new CallPhoneFailureDialogListener(this)).setCancelable(false).show();
        break;
      case 3:
        (new AlertDialog.Builder(callPhone)).setTitle(R.string.prompt).setMessage(R.string.network_error).setPositiveButton(R.string.ok, new CallPhoneNetworkDialogListener(this)).setCancelable(false).show();
        break;
      default:
        break;
    }
  }
}
