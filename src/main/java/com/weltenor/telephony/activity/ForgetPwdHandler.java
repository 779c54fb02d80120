/*
 * Delivers password-reset outcomes on the handler's thread: 253 hands the response text to
 * handleResponse, while 254 and 255 raise a request-failure or network-error alert.
 */
package com.weltenor.telephony.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class ForgetPwdHandler extends Handler {

  final ForgetPwd forgetPwd;

  ForgetPwdHandler(ForgetPwd forgetPwd) {
    super();
    this.forgetPwd = forgetPwd;
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      case 253: {
        String s = (String) message.obj;
        forgetPwd.handleResponse(s);
        break;
      }
      case 254:
        (new AlertDialog.Builder(forgetPwd)).setTitle(R.string.prompt).setMessage(R.string.http_request_failure).setPositiveButton(R.string.ok, new ForgetPwdFailureDialogListener(this)).setCancelable(false).show();
        break;
      case 255:
        (new AlertDialog.Builder(forgetPwd)).setTitle(R.string.prompt).setMessage(R.string.network_error).setPositiveButton(R.string.ok, new ForgetPwdNetworkDialogListener(this)).setCancelable(false).show();
        break;
      default:
        break;
    }
  }
}
