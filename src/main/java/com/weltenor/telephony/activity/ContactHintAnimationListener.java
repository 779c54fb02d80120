/*
 * Ties the visibility of IT_SelectContact's symbolText to an animation's lifetime: the text is
 * shown when the animation starts and removed when it ends.
 */
package com.weltenor.telephony.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class ContactHintAnimationListener implements AnimationListener{

	final IT_SelectContact	contact;
	
	ContactHintAnimationListener(IT_SelectContact contact){
		this.contact = contact;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE, so the hint takes no layout space once the animation is
		// over.
		contact.symbolText.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		contact.symbolText.setVisibility(View.VISIBLE);
	}

}
