/*
 * Opens IT_RechargeAquery from the IT_SoftDown screen on click, using a plain View listener rather
 * than ActivityClickListener.
 */
package com.weltenor.telephony.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class SoftDownRechargeQueryClickListener implements OnClickListener{

	final IT_SoftDown down;
	
	SoftDownRechargeQueryClickListener(IT_SoftDown down){
		this.down = down;
	}

	@Override
	public void onClick(View v) {
		//跳到充值查询界面
		Intent intent = new Intent(down, IT_RechargeAquery.class);
		down.startActivity(intent);
	}

}
