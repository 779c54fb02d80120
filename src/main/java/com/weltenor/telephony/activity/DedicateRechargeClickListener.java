/*
 * Routes the recharge form's two controls: the balance button submits through submitRecharge, and
 * the back view finishes the screen; any other id is ignored, and this listener passes no input of
 * its own.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class DedicateRechargeClickListener extends ActivityClickListener {

  final DedicateRecharge recharge;

  DedicateRechargeClickListener(DedicateRecharge recharge, Activity activity) {
    super(activity);
    this.recharge = recharge;
  }

  @Override
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.balance_btn:
        recharge.submitRecharge();
        break;
      case R.id.it_back:
        recharge.finish();
        break;
      default:
        break;
    }
  }
}
