/*
 * Click routing for the password-change screen: the back view finishes the activity and the
 * register view starts submission through submitModify; other ids are ignored.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;

import com.weltenor.telephony.R;
import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class ModifyPwdClickListener extends ActivityClickListener {
	final IT_ModifyPwd activity;
	ModifyPwdClickListener(IT_ModifyPwd modifyPwd, Activity a){
		super(a);
		activity = modifyPwd;
	}
	@Override
	public void onViewClick(View v) {
		switch(v.getId()){
		case R.id.it_back:
			activity.finish();
			break;
		case R.id.it_register:
			activity.submitModify();
			break;
		}
	}
}
