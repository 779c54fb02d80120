/*
 * Handles OK on the network-error dialog the same way as the request-failure listener: dismiss the
 * dialog, show the call-failure text, then reveal the description and the redial and settings
 * actions.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;
import android.view.View;

class CallPhoneNetworkDialogListener implements DialogInterface.OnClickListener {

  final CallPhoneMessageHandler handler;

  CallPhoneNetworkDialogListener(CallPhoneMessageHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    handler.callPhone.resultView.setText(R.string.call_failure);
    handler.callPhone.describeView.setVisibility(View.VISIBLE);
    handler.callPhone.callAfterLayout.setVisibility(View.VISIBLE);
  }
}
