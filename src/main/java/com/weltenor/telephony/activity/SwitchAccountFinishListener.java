/*
 * Closes the dialog and then finishes the account-switch screen, so the dialog is gone before its
 * host activity ends.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class SwitchAccountFinishListener implements DialogInterface.OnClickListener {

  final IT_SwitchAccount switchAccount;

  SwitchAccountFinishListener(IT_SwitchAccount switchAccount) {
    this.switchAccount = switchAccount;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    switchAccount.finish();
  }
}
