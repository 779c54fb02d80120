package com.weltenor.telephony.activity;

import android.content.DialogInterface;

/**
 * Button listener that closes its dialog and leaves the account-switch screen open.
 */
class SwitchAccountDismissListener implements DialogInterface.OnClickListener {

  final IT_SwitchAccount switchAccount;

  SwitchAccountDismissListener(IT_SwitchAccount it_switchaccount) {
    switchAccount = it_switchaccount;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
