/*
 * Integrates a second offer-wall SDK. The constructor initializes it and reports app launch,
 * showWall opens the wall, and onExit reports app exit to match that launch.
 */
package com.weltenor.telephony.ads;

import android.content.Context;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;

import com.weltenor.telephony.storage.AccountPrefs;

/** 通过有米SDK集成积分墙的辅助类 */
public class YoumiOffersHelper {
	private Context context;
	
	public YoumiOffersHelper(Context context) {
		this.context = context;
		
		AdManager.getInstance(context).init("", "", false);
		OffersManager.getInstance(context).onAppLaunch();
		// The custom user ID is set only if a token is already stored when the helper is built; a
		// later login does not change it here.
		if(!AccountPrefs.getInstance(context).getViopToken().equals("")){
			//以令牌前5位作为自定义用户ID
			OffersManager.getInstance(context).setCustomUserId(AccountPrefs.getInstance(context).getViopToken().substring(0, 5));
		}
	}
	
	public void onExit(){
		OffersManager.getInstance(context).onAppExit();
	}
	
	public void showWall() {
		//显示积分墙广告界面
		OffersManager.getInstance(context).showOffersWall();
	}

}
