/*
 * Logs in with another account and, on success, makes it the stored account. doSwitch reads and
 * trims both fields, shows a non-cancelable progress dialog and starts LoginTask with the encoded
 * password and loginHandler. handleSwitchResponse stores the token, the account and the trimmed
 * password text in AccountPrefs. Because it re-reads the edit fields at that moment, their text
 * should not change between the request and the reply.
 */
package com.weltenor.telephony.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.activity.thread.LoginTask;
import com.weltenor.telephony.storage.AccountPrefs;
import com.weltenor.telephony.pinyin.PasswordEncoder;
import com.weltenor.telephony.widget.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class IT_SwitchAccount extends BaseActivity {
	private TextView titleText;
	private Button registerButton;
	private Button backButton;
	private EditText accountEdit;
	private EditText pwdEdit;
	private Handler loginHandler = new SwitchAccountHandler(this);
	/**
	 * A new dialog replaces this field on every showProgressDialog call.
	 */
	ProgressDialog progressDialog;

	private void showProgressDialog() {
		progressDialog = new ProgressDialog(IT_SwitchAccount.this);
		progressDialog.setTitle(R.string.prompt);
		progressDialog.setMessage(this.getResources()
				.getString(R.string.http_requesting));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.it_back);
		registerButton = (Button) findViewById(R.id.it_register);
		registerButton.setText(R.string.confirm);
		titleText = (TextView) findViewById(R.id.it_title);
		titleText.setText(R.string.settings_logout);
		accountEdit = (EditText) findViewById(R.id.switch_account_edit);
		pwdEdit = (EditText) findViewById(R.id.switch_pwd_edit);
		backButton.setOnClickListener(createClickListener());
		registerButton.setOnClickListener(createClickListener());
	}
	private ActivityClickListener createClickListener() {
		return new SwitchAccountClickListener(this, this);
	}

	/**
	 * Returns without a request or dialog when either trimmed field is empty, e.g. an account made
	 * only of spaces.
	 */
	protected void doSwitch() {
		String account = accountEdit.getText().toString().trim();
		String pwd = pwdEdit.getText().toString().trim();
		if(account.equals("") || pwd.equals("")) {
			return;
		}
		showProgressDialog();
		new LoginTask(IT_SwitchAccount.this, account,
				PasswordEncoder.encode(pwd),
				loginHandler, true).start();
	}

	/**
	 * Code "200" saves content.token along with the trimmed account and password, then shows a
	 * success dialog whose OK goes to SwitchAccountFinishListener. Other codes show desc with
	 * SwitchAccountDismissListener. Neither dialog can be cancelled, and malformed JSON is only
	 * logged.
	 */
	protected void handleSwitchResponse(String result) {
		try {
			JSONObject resp = new JSONObject(result);
			if (resp.getString("code").equals("200")) {
				JSONObject content = resp.getJSONObject("content");
				String token = content.getString("token");
				AccountPrefs.getInstance(IT_SwitchAccount.this)
					.setViopToken(token);
				AccountPrefs.getInstance(IT_SwitchAccount.this).setViopAccount(
						accountEdit.getText().toString().trim());
				AccountPrefs.getInstance(IT_SwitchAccount.this)
					.setVoipPassword(pwdEdit.getText().toString().trim());
				AlertDialog.Builder builder = new AlertDialog.Builder(IT_SwitchAccount.this);
				builder.setTitle(R.string.prompt).setMessage(getResources()
						.getText(R.string.switch_success))
					.setPositiveButton(R.string.ok,
							new SwitchAccountFinishListener(IT_SwitchAccount.this))
					.setCancelable(false).show();
			} else {
				String desc = resp.getString("desc");
				AlertDialog.Builder builder = new AlertDialog.Builder(IT_SwitchAccount.this);
				builder.setTitle(R.string.prompt).setMessage(desc)
					.setPositiveButton(R.string.ok,
							new SwitchAccountDismissListener(IT_SwitchAccount.this))
					.setCancelable(false).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
		public void onBackPressed() {
			super.onBackPressed();
			finish();
		}

	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.it_switch_account);
			initViews();
		}
}
