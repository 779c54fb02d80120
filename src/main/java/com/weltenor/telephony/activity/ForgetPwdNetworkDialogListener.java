/*
 * OK handler for the network-error alert from ForgetPwdHandler; it only dismisses, leaving the
 * reset form untouched.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class ForgetPwdNetworkDialogListener implements DialogInterface.OnClickListener {

  final ForgetPwdHandler handler;

  ForgetPwdNetworkDialogListener(ForgetPwdHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
