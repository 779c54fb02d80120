/*
 * Closes its dialog when any of its buttons is pressed; nothing else on the screen changes.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class SwitchHandlerDismissListener implements DialogInterface.OnClickListener {

  final SwitchAccountHandler handler;

  SwitchHandlerDismissListener(SwitchAccountHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
