/*
 * Wraps an offer-wall SDK. The constructor registers it with the context, showOffers opens the
 * wall tagged with part of the stored token, and close releases the SDK instance.
 */
package com.weltenor.telephony.ads;

import android.content.Context;

import cn.waps.AppConnect;

import com.weltenor.telephony.storage.AccountPrefs;

public class OffersWapsHelper {
	private Context context;
	
	public OffersWapsHelper(Context context) {
		this.context = context;

		AppConnect.getInstance("", "waps", context);
	}
	
	public void showOffers(){
		
		// No wall is shown when no token is stored; substring(0, 5) needs a token of at least five
		// characters.
		if(!AccountPrefs.getInstance(context).getViopToken().equals("")){
			//参数中的自定义字符串为自定义的用户帐号
			AppConnect.getInstance(context).showOffers(context, AccountPrefs.getInstance(context).getViopToken().substring(0, 5));
		}
	}
	
	public void close(){
		AppConnect.getInstance(context).close();
	}

}
