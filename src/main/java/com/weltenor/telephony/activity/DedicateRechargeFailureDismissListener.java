/*
 * Closes the dialog it is attached to when its button is pressed, and leaves the recharge screen
 * as it is.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class DedicateRechargeFailureDismissListener implements DialogInterface.OnClickListener {

  final DedicateRecharge recharge;

  DedicateRechargeFailureDismissListener(DedicateRecharge recharge) {
    this.recharge = recharge;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
