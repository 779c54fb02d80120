/*
 * Shows the outcome of a Xing charge. initViews reads the "xing_result" extra and starts a
 * XingChargeThread with it, the account from AccountPrefs.getViopAccount() and this screen's
 * handler. It then looks up the three result TextViews. showResult parses a JSON reply and fills
 * those views, and both the back button and the back key finish the screen.
 */
package com.weltenor.telephony.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weltenor.telephony.activity.thread.XingChargeThread;
import com.weltenor.telephony.storage.AccountPrefs;
import com.weltenor.telephony.widget.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class XingDetail extends BaseActivity implements View.OnClickListener {

	private Button backButton;
	private Button registerButton;
	private TextView titleText;
	private XingChargeThread chargeThread;
	private String resultText;

	private TextView chargeResultText;
	private TextView chargeDetailText;
	private TextView chargeDoneText;

	private Handler handler = new XingDetailHandler(this);

	private void initViews() {
		resultText = getIntent().getStringExtra("xing_result");
		backButton = (Button) findViewById(R.id.it_back);
		backButton.setOnClickListener(this);
		registerButton = (Button) findViewById(R.id.it_register);
		registerButton.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.it_title);
		titleText.setText(R.string.xing_charge_result_title);

		chargeThread = new XingChargeThread(this, resultText, AccountPrefs.getInstance(this).getViopAccount(), handler);
		chargeThread.start();

		chargeResultText = (TextView) findViewById(R.id.charge_result);
		chargeDetailText = (TextView) findViewById(R.id.charge_result_detail);
		chargeDoneText = (TextView) findViewById(R.id.charge_result_done);
	}

	protected void showResult(String response) {
		JSONObject jsn;
		try {
			jsn = new JSONObject(response);
			// getString also returns a numeric code as text, so both "200" and 200 count as
			// success; any other value takes the failure branch.
			if (jsn.getString("code").equals("200")) {
				String amount = jsn.getJSONObject("content").getString("amount");
				// 充值成功
				chargeResultText.setText(R.string.xing_charge_success);
				// The amount string is appended directly after the label resource's text, with
				// nothing inserted between them.
				chargeDetailText.setText(getResources().getText(R.string.xing_charge_amount) + amount);
			} else {
				// 充值失败
				chargeResultText.setText(R.string.xing_charge_failure);
				// On failure the reply's "desc" text becomes the detail line, and the done line is
				// set to a fixed explanation resource.
				chargeDetailText.setText(jsn.getString("desc"));
				chargeDoneText.setText(R.string.xing_charge_explain);
			}
		} catch (JSONException e) {
			// A missing key or unparsable reply ends here. Views set earlier in the try keep their
			// new text, and the rest keep what they showed. For example, a code-200 reply without
			// "content" throws before any view changes.
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.it_xing_detail);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.it_back:
			//返回
			finish();
			break;
		}
	}
}
