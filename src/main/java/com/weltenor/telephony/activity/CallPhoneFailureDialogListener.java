/*
 * Handles OK on the request-failure dialog: it closes the dialog, then puts the call screen into
 * its failed state by setting the result text and showing the description and the follow-up
 * actions.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;
import android.view.View;

class CallPhoneFailureDialogListener implements DialogInterface.OnClickListener {

  final CallPhoneMessageHandler handler;

  CallPhoneFailureDialogListener(CallPhoneMessageHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    handler.callPhone.resultView.setText(R.string.call_failure);
    handler.callPhone.describeView.setVisibility(View.VISIBLE);
    // These views carry the redial and network-settings actions.
    handler.callPhone.callAfterLayout.setVisibility(View.VISIBLE);
  }
}
