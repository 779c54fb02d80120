/*
 * Stores each contact-flag list that arrives as message 254 on the main activity. When the
 * contacts tab (index 2) is selected, it also rebroadcasts the list under "contact_broad_action"
 * with the key "contact_flag".
 */
package com.weltenor.telephony.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class MainContactsHandler extends Handler{

	final IT_MainActivity mainActivity;
	
	MainContactsHandler(IT_MainActivity mainActivity){
		this.mainActivity = mainActivity;
	} 
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 254:
			if(mainActivity.contactFlag != null){
				// The previous list is emptied before the field is replaced, so anything still
				// holding that list sees no entries.
				mainActivity.contactFlag.clear();
			}
			mainActivity.contactFlag = (ArrayList) msg.obj;
			if (mainActivity.selectedTab == 2) {
				//要显示联系人界面,将flag数组传给contactActivity
				Intent intent = new Intent("contact_broad_action");
				intent.putParcelableArrayListExtra("contact_flag", mainActivity.contactFlag);
				mainActivity.sendBroadcast(intent);
			}
			break;
		}
	}

}
