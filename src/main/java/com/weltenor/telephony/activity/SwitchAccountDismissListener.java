/*
 * Dismisses its dialog and keeps the account-switch screen open, unlike
 * SwitchAccountFinishListener, which also finishes the screen.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class SwitchAccountDismissListener implements DialogInterface.OnClickListener {

  final IT_SwitchAccount switchAccount;

  SwitchAccountDismissListener(IT_SwitchAccount switchAccount) {
    this.switchAccount = switchAccount;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
