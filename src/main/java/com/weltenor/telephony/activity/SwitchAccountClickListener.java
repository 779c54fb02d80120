/*
 * Handles the account-switch screen: back finishes it, and the it_register view calls doSwitch;
 * any other id falls through and does nothing.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class SwitchAccountClickListener extends ActivityClickListener {

  final IT_SwitchAccount switchAccount;

  SwitchAccountClickListener(IT_SwitchAccount switchAccount, Activity activity) {
    super(activity);
    this.switchAccount = switchAccount;
  }

  @Override
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.it_back:
        switchAccount.finish();
        break;
      case R.id.it_register:
        switchAccount.doSwitch();
        break;
      default:
        break;
    }
  }
}
