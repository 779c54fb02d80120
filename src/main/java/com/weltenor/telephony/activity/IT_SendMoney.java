/*
 * Shows a menu of four reward entries (sign-in, recharge, the xing entry and software download)
 * plus a gain-more header button. onCreate hides the back button, sets the title, fills the
 * entries with initWidgets and then binds listeners with bindClickListeners. That order matters,
 * because binding uses the widget fields that the fill step assigns. All four entries reuse one
 * row layout, so each fills the same child ids with its own icon and texts. Back leads to the home
 * screen rather than closing this screen.
 */
package com.weltenor.telephony.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltenor.telephony.widget.BaseActivity;

public class IT_SendMoney extends BaseActivity {
	private RelativeLayout signInWidget;
	private RelativeLayout rechargeWidget;
	private RelativeLayout xingWidget;
	private RelativeLayout downloadWidget;

	/**
	 * Every listener gets the activity twice, and the header's it_register button is relabelled to
	 * gain_more before its listener is set.
	 */
	private void bindClickListeners() {
		Button moreButton = (Button) findViewById(R.id.it_register);
		moreButton.setText(R.string.gain_more);
		moreButton.setOnClickListener(new GainMoreClickListener(IT_SendMoney.this, this));
		xingWidget.setOnClickListener(new CaptureClickListener(IT_SendMoney.this, this));
		signInWidget.setOnClickListener(new SendMoneySignClickListener(IT_SendMoney.this, this));
		rechargeWidget.setOnClickListener(new SendMoneyRechargeClickListener(IT_SendMoney.this, this));
		downloadWidget.setOnClickListener(new SendMoneySoftDownClickListener(IT_SendMoney.this, this));
	}

	/**
	 * Child views are looked up inside each entry's layout, not the whole window. Every entry has
	 * the same send_image_sign, send_content and send_content_detail ids, so a window-wide lookup
	 * would return the first matching view every time.
	 */
	private void initWidgets() {
		signInWidget = (RelativeLayout) this.findViewById(R.id.sign_in_widget);
		rechargeWidget = (RelativeLayout) this.findViewById(R.id.recharge_in_widget);
		ImageView signImg = (ImageView) signInWidget.findViewById(R.id.send_image_sign);
		signImg.setImageResource(R.drawable.sign_in);
		TextView signView = (TextView) signInWidget.findViewById(R.id.send_content);
		signView.setText(R.string.sign_in);
		TextView signDetailView = (TextView) signInWidget.findViewById(R.id.send_content_detail);
		signDetailView.setText(R.string.sign_in_detail);
		ImageView rechargeImg = (ImageView) rechargeWidget.findViewById(R.id.send_image_sign);
		rechargeImg.setImageResource(R.drawable.recharge_in);
		TextView rechargeView = (TextView) rechargeWidget.findViewById(R.id.send_content);
		rechargeView.setText(R.string.recharge_in);
		TextView rechargeDetailView = (TextView) rechargeWidget.findViewById(R.id.send_content_detail);
		rechargeDetailView.setText(R.string.recharge_in_detail);
		xingWidget = (RelativeLayout) this.findViewById(R.id.xing_in_widget);
		ImageView xwImg = (ImageView) xingWidget.findViewById(R.id.send_image_sign);
		xwImg.setImageResource(R.drawable.xing_in);
		TextView xingView = (TextView) xingWidget.findViewById(R.id.send_content);
		xingView.setText(R.string.xing_text);
		TextView xingDetailView = (TextView) xingWidget.findViewById(R.id.send_content_detail);
		xingDetailView.setText(R.string.xing_text_detail);
		downloadWidget = (RelativeLayout) this.findViewById(R.id.download_one);
		ImageView downImg = (ImageView) downloadWidget.findViewById(R.id.send_image_sign);
		downImg.setImageResource(R.drawable.down_soft_flag);
		TextView downTitleView = (TextView) downloadWidget.findViewById(R.id.send_content);
		downTitleView.setText(R.string.soft_down);
		TextView downDetailView = (TextView) downloadWidget.findViewById(R.id.send_content_detail);
		downDetailView.setText(R.string.soft_down_prompt);
	}

	/**
	 * Instead of finishing, back starts a MAIN intent in the HOME category with NEW_TASK and
	 * RESET_TASK_IF_NEEDED. The launcher comes to the front while this activity stays in its task.
	 */
	@Override
		public void onBackPressed() {
			Intent home = new Intent(Intent.ACTION_MAIN, null);
			home.addCategory(Intent.CATEGORY_HOME);
			home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 
					Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			startActivity(home);
		}

	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.it_send_money);
			findViewById(R.id.it_back).setVisibility(View.GONE);
			((TextView) findViewById(R.id.it_title)).setText(R.string.it_send_money_title);
			initWidgets();
			bindClickListeners();
		}

	@Override
		protected void onDestroy() {
			super.onDestroy();
		}

}
