/*
 * Routes taps on the screen shown after a call, using the phone number and caller name that screen
 * holds.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

/**
 * Redial reopens the call screen with the same number and name; recharge opens the recharge
 * screen; back finishes this screen.
 */
class CallSufficientClickListener extends ActivityClickListener {

  final IT_CallSufficient sufficient;

  CallSufficientClickListener(IT_CallSufficient sufficient, Activity activity) {
    super(activity);
    this.sufficient = sufficient;
  }

  @Override
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.recall_linear: {
        // Uses the call_phone and call_name keys, the same keys as the other launches of
        // IT_CallPhone in these files, so a redial is started the same way as a fresh call.
        Intent intent = new Intent();
        intent.setClass(sufficient, IT_CallPhone.class);
        intent.putExtra("call_phone", sufficient.phoneNumber);
        intent.putExtra("call_name", sufficient.callName);
        sufficient.startActivity(intent);
        break;
      }
      case R.id.back_linear:
        sufficient.finish();
        break;
      case R.id.call_recharge:
        // The recharge screen is started with no extras.
        sufficient.startActivity(new Intent(sufficient, IT_Recharge.class));
        break;
      default:
        break;
    }
  }
}
