package com.weltenor.telephony.activity;

import android.content.DialogInterface;

/**
 * Closes the request-failure dialog and leaves the password screen open.
 */
class ForgetPwdFailureDialogListener implements DialogInterface.OnClickListener {

  final ForgetPwdHandler handler;

  ForgetPwdFailureDialogListener(ForgetPwdHandler forgetpwdhandler) {
    handler = forgetpwdhandler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
