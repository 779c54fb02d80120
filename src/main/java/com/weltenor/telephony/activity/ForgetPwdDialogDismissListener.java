/*
 * Dismisses the dialog on a button press and does nothing else, leaving the password-reset screen
 * open.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class ForgetPwdDialogDismissListener implements DialogInterface.OnClickListener {

  final ForgetPwd forgetPwd;

  ForgetPwdDialogDismissListener(ForgetPwd forgetPwd) {
    this.forgetPwd = forgetPwd;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
