/*
 * Finishes the password-reset screen on any click, since the tapped view's id is never checked.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class ForgetPwdBackClickListener extends ActivityClickListener {

  final ForgetPwd forgetPwd;

  ForgetPwdBackClickListener(ForgetPwd forgetPwd, Activity activity) {
    super(activity);
    this.forgetPwd = forgetPwd;
  }

  @Override
  public void onViewClick(View view) {
    forgetPwd.finish();
  }
}
