/*
 * Maps each settings row to the screen it opens: the switch builds one intent and starts it once
 * at the end. Three rows share IT_QueryDetail and differ only in the integer sign_url extra: the
 * tariff row sends 255, the ticket row 254 and the meal-package row 253.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class SettingsItemClickListener extends ActivityClickListener{

	final IT_Settings	settings;
	
	SettingsItemClickListener(IT_Settings settings,Activity activity) {
		super(activity);
		this.settings = settings;
	}

	@Override
	public void onViewClick(View v) {
		Intent intent = new Intent();
		// Each case only fills in the target class and extras. The startActivity call after the
		// switch launches whichever target was chosen.
		switch (v.getId()) {
		case R.id.settings_tariff_linear:
			intent.setClass(settings, IT_QueryDetail.class);
			// sign_url is put as an int, so it has to be read back with an int getter.
			intent.putExtra("sign_url", 
					255);
			break;

		case R.id.settings_help_linear:
			intent.setClass(settings, IT_HelpCenter.class);
			break;
			
		case R.id.settings_contact_linear:
			intent.setClass(settings, IT_AboutMe.class);
			break;
			
		case R.id.settings_service_linear:
			intent.setClass(settings, IT_ServerDetail.class);
			break;
			
		case R.id.settings_account_linear:
			intent.setClass(settings, IT_ModifyAccount.class);
			break;
			
		case R.id.settings_pwd_linear:
			intent.setClass(settings, IT_ModifyPwd.class);
			break;
			
		case R.id.settings_recharge_linear:
			intent.setClass(settings, IT_Recharge.class);
			break;
			
		case R.id.settings_ticket_linear:
			intent.setClass(settings, IT_QueryDetail.class);
			intent.putExtra("sign_url", 
					254);
			break;
			
		case R.id.settings_meal_linear:
			//套餐查询
			intent.setClass(settings, IT_QueryDetail.class);
			intent.putExtra("sign_url", 
					253);
			break;

		default:
			break;
		}
		settings.startActivity(intent);
	}

}
