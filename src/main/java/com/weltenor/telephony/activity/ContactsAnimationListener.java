/*
 * Ties the visibility of the contacts screen's symbol text to an animation. The text is shown when
 * the animation starts and removed from layout (GONE) when it ends, while repeats change nothing.
 */
package com.weltenor.telephony.activity;

import android.view.View;
import android.view.animation.Animation;

class ContactsAnimationListener implements Animation.AnimationListener{

	final IT_Contacts contacts;
	
	ContactsAnimationListener(IT_Contacts contacts){
		this.contacts = contacts;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		contacts.symbolText.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		contacts.symbolText.setVisibility(View.VISIBLE);
	}

}
