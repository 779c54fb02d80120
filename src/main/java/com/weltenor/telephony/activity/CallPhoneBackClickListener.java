/*
 * Finishes the call screen on any click; the tapped view's id is never checked, so this fits a
 * single back control.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class CallPhoneBackClickListener extends ActivityClickListener {

  final IT_CallPhone callPhone;

  CallPhoneBackClickListener(IT_CallPhone callPhone, Activity activity) {
    super(activity);
    this.callPhone = callPhone;
  }

  @Override
  public void onViewClick(View view) {
    callPhone.finish();
  }
}
