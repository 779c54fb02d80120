/*
 * Finishes the RechargeDeclare screen when the it_back view is tapped; clicks on any other view
 * routed here are ignored.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class RechargeDeclareClickListener extends ActivityClickListener {

  final RechargeDeclare declare;

  RechargeDeclareClickListener(RechargeDeclare declare, Activity activity) {
    super(activity);
    this.declare = declare;
  }

  @Override
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.it_back:
        declare.finish();
        break;
      default:
        break;
    }
  }
}
