/*
 * Sends a sign-in request and shows its result, logging in again when the server asks for it.
 * onCreate sets up the views and calls loadSignStatus, which starts SignThread with the stored
 * token and detailHandler. handleSignDetail reads a sign reply, and on code 104 it starts
 * LoginTask with the stored account and the encoded stored password. handleSignResult saves a
 * token from a 200 reply and runs loadSignStatus again. loginHandler goes to LoginTask and to the
 * token-login dialog, and detailHandler goes to SignThread.
 */
package com.weltenor.telephony.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.activity.thread.LoginTask;
import com.weltenor.telephony.activity.thread.SignThread;
import com.weltenor.telephony.storage.AccountPrefs;
import com.weltenor.telephony.pinyin.PasswordEncoder;
import com.weltenor.telephony.pinyin.TelephonyUtils;
import com.weltenor.telephony.widget.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class IT_SignDetail extends BaseActivity {
	private RelativeLayout headLayout;
	private Button backButton;
	private Button registerButton;
	private TextView titleText;
	private RelativeLayout resultLayout;
	private TextView resultText;
	private TextView signText;
	private Handler loginHandler = new SignDetailHandler(this);
	private Handler detailHandler = new SignDetailMessageHandler(this);

	/**
	 * The token is read at call time, so a token just saved by handleSignResult is the one sent.
	 */
	private void loadSignStatus() {
		String token = AccountPrefs.getInstance(this)
			.getViopToken();
		SignThread signTask = new SignThread(this, token, detailHandler);
		signTask.start();
	}

	private void initViews() {
		headLayout = (RelativeLayout) findViewById(R.id.sign_head);
		backButton = (Button) headLayout.findViewById(R.id.it_back);
		backButton.setOnClickListener(createClickListener());
		registerButton = (Button) headLayout.findViewById(R.id.it_register);
		registerButton.setVisibility(View.GONE);
		titleText = (TextView) headLayout.findViewById(R.id.it_title);
		titleText.setText(R.string.sign_title);
		resultText = (TextView) findViewById(R.id.sign_result_text);
		signText = (TextView) findViewById(R.id.sign_text);
		resultLayout = (RelativeLayout) findViewById(R.id.sign_result_linear);
	}

	private ActivityClickListener createClickListener() {
		return new SignDetailClickListener(this, this);
	}

	/**
	 * Code 200 saves content.token and repeats the sign request. Code 102 opens the token-login
	 * dialog wired to loginHandler. Any other code shows the failure text and background. Any
	 * exception, including malformed JSON, shows the request-failure dialog.
	 */
	protected void handleSignResult(String result) {
		try {
			JSONObject resp = new JSONObject(result);
			String code = resp.getString("code");
			if (code.equals("200")) {
				JSONObject content = resp.getJSONObject("content");
				String token = content.getString("token");
				AccountPrefs.getInstance(IT_SignDetail.this)
					.setViopToken(token);
				loadSignStatus();
			} else if (code.equals("102")) {
				TelephonyUtils.showTokenLoginDialog(this, loginHandler);
			} else {
				resultText.setText(R.string.signed_failure);
				signText.setVisibility(View.GONE);
				resultLayout.setBackgroundResource(R.drawable.sign_failure);
			}
		} catch (Exception e) {
			e.printStackTrace();
			TelephonyUtils.showRequestFailureDialog(this);
		}
	}

	/**
	 * Code 200 places the amount between the two sign_success strings and shows timeLength. Code
	 * 104 logs in again in the background with the stored credentials. Other codes show desc with
	 * the failure background. JSON errors are only logged.
	 */
	protected void handleSignDetail(String result) {
		try {
			JSONObject resp = new JSONObject(result);
			String code = resp.getString("code");
			if (code.equals("200")) {
				JSONObject content = resp.getJSONObject("content");
				String amount = content.getString("amount");
				String timeLength = content.getString("timeLength");
				resultText.setText(getText(R.string.sign_success_one)
						+ amount + getText(R.string.sign_success_two));
				signText.setVisibility(View.VISIBLE);
				signText.setText(timeLength);
				resultLayout.setBackgroundResource(R.drawable.sign_success);
			} else if (code.equals("104")) {
				new LoginTask(this, AccountPrefs.getInstance(this)
						.getViopAccount(),
						PasswordEncoder.encode(AccountPrefs
							.getInstance(this)
							.getVoipPassword()),
						loginHandler, true).start();
			} else {
				String desc = resp.getString("desc");
				resultText.setText(desc);
				signText.setVisibility(View.GONE);
				resultLayout.setBackgroundResource(R.drawable.sign_failure);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.it_sign_detail);
			initViews();
			loadSignStatus();
		}
}
