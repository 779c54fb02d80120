/*
 * Handles the call screen's follow-up actions: one view redials through startCall, and another
 * opens the system wireless settings so the network can be checked.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class CallPhoneClickListener extends ActivityClickListener {

  final IT_CallPhone callPhone;

  CallPhoneClickListener(IT_CallPhone callPhone, Activity activity) {
    super(activity);
    this.callPhone = callPhone;
  }

  @Override
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.recall_linear:
        callPhone.startCall();
        break;
      case R.id.net_test_linear:
        // The action string names the platform's wireless settings screen; any other view id is
        // ignored.
        callPhone.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
        break;
      default:
        break;
    }
  }
}
