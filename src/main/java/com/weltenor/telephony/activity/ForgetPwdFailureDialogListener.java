/*
 * OK handler for the request-failure alert that ForgetPwdHandler builds; it only dismisses, so the
 * reset screen stays as it was.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class ForgetPwdFailureDialogListener implements DialogInterface.OnClickListener {

  final ForgetPwdHandler handler;

  ForgetPwdFailureDialogListener(ForgetPwdHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
