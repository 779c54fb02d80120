/*
 * Closes the about screen when its it_back view is tapped; taps on other views routed to this
 * listener change nothing.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class AboutMeClickListener extends ActivityClickListener {

  final IT_AboutMe aboutMe;

  AboutMeClickListener(IT_AboutMe aboutMe, Activity activity) {
    super(activity);
    this.aboutMe = aboutMe;
  }

  @Override
  public void onViewClick(View view) {
    // Any id other than it_back falls to the default branch and is ignored.
    switch (view.getId()) {
      case R.id.it_back:
        aboutMe.finish();
        break;
      default:
        break;
    }
  }
}
