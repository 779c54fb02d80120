/*
 * Switches the main activity among five tabs indexed 0 to 4: keypad, call records, contacts,
 * top-up and settings. Each include view maps to one show method. A click on the tab already
 * recorded in selectedTab does nothing, so the current tab's show method is not called again. Ids
 * other than the five includes are ignored.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class MainTabClickListener extends ActivityClickListener{

	final IT_MainActivity mainActivity;
	
	MainTabClickListener(IT_MainActivity mainActivity, Activity activity){
		super(activity);
		this.mainActivity = mainActivity;
	}
	
	@Override
	public void onViewClick(View v) {
		switch(v.getId()){
		case R.id.it_talkboard_include:// 键盘
			if (mainActivity.selectedTab != 0) {
				mainActivity.showTalkTab();
			}
			break;
		case R.id.it_record_include:// 通话记录
			if (mainActivity.selectedTab != 1) {
				mainActivity.showRecordTab();
			}
			break;
		case R.id.it_contacts_include:// 联系人
			if (mainActivity.selectedTab != 2) {
				mainActivity.showContactsTab();
			}
			break;
		case R.id.it_sendmoney_include:// 空中充值
			if (mainActivity.selectedTab != 3) {
				mainActivity.showSendMoneyTab();
			}
			break;
		case R.id.it_settings_include:// 设置
			if (mainActivity.selectedTab != 4) {
				mainActivity.showSettingsTab();
			}
			break;
		}
	}

}
