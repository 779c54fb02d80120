/*
 * Lists download-offer entries, each tied to its own offer listener, with a back button and a
 * recharge-record query button. initViews creates three offer helpers and finds the views, so
 * bindClickListeners must run after it, because it reads those fields. The third entry is hidden
 * from view. onDestroy releases two of the helpers before the activity is destroyed.
 */
package com.weltenor.telephony.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.weltenor.telephony.widget.BaseActivity;
import com.weltenor.telephony.ads.YoumiOffersHelper;
import com.weltenor.telephony.ads.JalnedorAdLauncher;
import com.weltenor.telephony.ads.OffersWapsHelper;

public class IT_SoftDown extends BaseActivity {
	private LinearLayout downOneLayout;
	private LinearLayout downTwoLayout;
	private LinearLayout downThreeLayout;
	private Button searchButton;
	private Button backButton;
	YoumiOffersHelper youmiOffers;
	JalnedorAdLauncher jalnedorLauncher;
	OffersWapsHelper wapsOffers;

	private void bindClickListeners() {
		downOneLayout.setOnClickListener(new SoftDownWapsClickListener(
					IT_SoftDown.this));
		downTwoLayout.setOnClickListener(new SoftDownYoumiClickListener(
					IT_SoftDown.this));
		downThreeLayout.setOnClickListener(new SoftDownJalnedorClickListener(
					IT_SoftDown.this));
		backButton.setOnClickListener(new SoftDownCloseClickListener(
					IT_SoftDown.this));
		searchButton.setOnClickListener(new SoftDownRechargeQueryClickListener(
					IT_SoftDown.this));
	}

	private void initViews() {
		youmiOffers = new YoumiOffersHelper(this);
		jalnedorLauncher = new JalnedorAdLauncher(this);
		wapsOffers = new OffersWapsHelper(this);
		downOneLayout = (LinearLayout) findViewById(R.id.down_one_layout);
		downTwoLayout = (LinearLayout) findViewById(R.id.down_two_layout);
		downThreeLayout = (LinearLayout) findViewById(R.id.down_three_layout);
		// The view is GONE, so it takes no touches even though a listener is set on it later.
		downThreeLayout.setVisibility(View.GONE);
		searchButton = (Button) findViewById(R.id.charge_record_search);
		backButton = (Button) findViewById(R.id.it_back);
	}

	/**
	 * Finishes directly without calling super.onBackPressed.
	 */
	@Override
		public void onBackPressed() {
			finish();
		}

	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.it_soft_down);
			initViews();
			bindClickListeners();
		}

	@Override
		protected void onDestroy() {
			// The helpers are released before super.onDestroy runs.
			youmiOffers.onExit();
			wapsOffers.close();
			super.onDestroy();
		}

}
