/*
 * Click routing for the account-change screen: the back view closes the activity and the register
 * view submits the change through submitChange.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;

import com.weltenor.telephony.R;
import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class  ModifyAccountClickListener extends ActivityClickListener {
	
	final IT_ModifyAccount account;
	
	ModifyAccountClickListener(IT_ModifyAccount account, Activity a){
		super(a);
		this.account = account;
	}
	@Override
	public void onViewClick(View v) {
		// Views with any other id fall through the switch with no effect.
		switch(v.getId()){
		case R.id.it_back:
			account.finish();
			break;
		case R.id.it_register:
			account.submitChange();
			break;
		}
		
	}

}
