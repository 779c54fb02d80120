/*
 * Finishes the recharge screen on any click, because onViewClick never checks which view was
 * tapped, so it suits a single back control.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class AlipayRechargeBackClickListener extends ActivityClickListener {

  final IT_AlipayRecharge recharge;

  AlipayRechargeBackClickListener(IT_AlipayRecharge recharge, Activity activity) {
    super(activity);
    this.recharge = recharge;
  }

  @Override
  public void onViewClick(View view) {
    recharge.finish();
  }
}
