/*
 * Checks the phone number typed on the reset screen and, if it passes, starts a background
 * password-reset request with that number.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.activity.thread.ResetPasswordThread;
import com.weltenor.telephony.pinyin.TelephonyUtils;

class ForgetPwdSubmitClickListener extends ActivityClickListener {

  final ForgetPwd forgetPwd;

  ForgetPwdSubmitClickListener(ForgetPwd forgetPwd, Activity activity) {
    super(activity);
    this.forgetPwd = forgetPwd;
  }

  @Override
  public void onViewClick(View view) {
    String s = forgetPwd.phoneInput.getText().toString();
    // Empty input is refused here, and other input must pass isDigitsOnly; both failures show the
    // same toast.
    if (!s.equals("")) {
      if (TelephonyUtils.isDigitsOnly(s)) {
        (new ResetPasswordThread(forgetPwd, s, forgetPwd.handler)).start();
      } else {
        Toast.makeText(forgetPwd, R.string.it_account_pwd_error, Toast.LENGTH_LONG).show();
      }
    } else {
      Toast.makeText(forgetPwd, R.string.it_account_pwd_error, Toast.LENGTH_LONG).show();
    }
  }
}
