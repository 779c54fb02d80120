/*
 * Lets the user change the phone number tied to the account after re-entering the old password.
 * submitChange validates three fields and starts a ChangePhoneThread with the stored token, the
 * new number, the encoded password and resultHandler. handleModifyResponse parses the change
 * reply, and on code "104" starts a LoginTask with the stored credentials and tokenHandler.
 * handleTokenResponse saves a fresh token and calls submitChange again, so the change is resent
 * after each successful re-login.
 */
package com.weltenor.telephony.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.activity.thread.ChangePhoneThread;
import com.weltenor.telephony.activity.thread.LoginTask;
import com.weltenor.telephony.pinyin.LogFileWriter;
import com.weltenor.telephony.pinyin.PasswordEncoder;
import com.weltenor.telephony.pinyin.TelephonyUtils;
import com.weltenor.telephony.storage.AccountPrefs;
import com.weltenor.telephony.widget.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class IT_ModifyAccount extends BaseActivity {
	private Button backButton;
	private Button confirmButton;
	private TextView titleView;
	private TextView phoneView;
	private EditText oldPwdEdit;
	EditText newPhoneEdit;
	private EditText confirmPhoneEdit;
	/**
	 * tokenHandler goes to the re-login task and the token-login dialog; resultHandler goes only
	 * to ChangePhoneThread.
	 */
	private Handler tokenHandler = new ModifyAccountHandler(this);
	private Handler resultHandler = new ModifyAccountDialogHandler(this);

	private void initViews() {
		backButton = (Button) findViewById(R.id.it_back);
		confirmButton = (Button) findViewById(R.id.it_register);
		titleView = (TextView) findViewById(R.id.it_title);
		// The header's register button is reused here as the confirm button.
		confirmButton.setText(R.string.confirm);
		titleView.setText(R.string.phone_title);
		backButton.setOnClickListener(createClickListener());
		confirmButton.setOnClickListener(createClickListener());
		phoneView = (TextView) findViewById(R.id.phone_account_text);
		phoneView.setText(AccountPrefs.getInstance(this).getViopAccount());
		oldPwdEdit = (EditText) findViewById(R.id.old_phone_pwd_edit);
		newPhoneEdit = (EditText) findViewById(R.id.new_phone_edit);
		confirmPhoneEdit = (EditText) findViewById(R.id.confirm_phone_edit);
	}

	private ActivityClickListener createClickListener() {
		return new ModifyAccountClickListener(this, this);
	}

	/**
	 * Checks run in order and stop at the first failure: an empty old password gives old_pwd_null,
	 * and an empty new number, empty confirmation or mismatch gives new_account_error. Fields are
	 * trimmed first, so "138 " and "138" match.
	 */
	protected void submitChange() {
		String oldPwdStr = oldPwdEdit.getText().toString().trim();
		String account = newPhoneEdit.getText().toString().trim();
		String confirm = confirmPhoneEdit.getText().toString().trim();
		if (oldPwdStr.equals("")) {
			Toast.makeText(IT_ModifyAccount.this, R.string.old_pwd_null,
					Toast.LENGTH_LONG).show();
		} else if (account.equals("") || confirm.equals("")
				|| !account.equals(confirm)) {
			Toast.makeText(IT_ModifyAccount.this, R.string.new_account_error,
					Toast.LENGTH_LONG).show();
		} else {
			ChangePhoneThread thread = new ChangePhoneThread(this,
					AccountPrefs.getInstance(this).getViopToken(), account,
					PasswordEncoder.encode(oldPwdStr), resultHandler);
			thread.start();
		}
	}

	protected void handleTokenResponse(String resultText) {
		try {
			JSONObject jsonObject = new JSONObject(resultText);
			String statusCode = jsonObject.getString("code");
			LogFileWriter.appendLog("ModifyAccount dealTokenAgain","code:" + statusCode);
			if (statusCode.equals("200")) {
				JSONObject contentObj = jsonObject.getJSONObject("content");
				String tokenValue = contentObj.getString("token");
				AccountPrefs.getInstance(IT_ModifyAccount.this).setViopToken(tokenValue);
				submitChange();
			} else if (statusCode.equals("102")) {
				TelephonyUtils.showTokenLoginDialog(this, tokenHandler);
			} else {
				String resultStr = jsonObject.getString("desc");
				new AlertDialog.Builder(IT_ModifyAccount.this)
						.setTitle(R.string.prompt)
						.setMessage(resultStr)
						.setPositiveButton(R.string.ok,
								new ModifyAccountDismissListener(this))
						.setCancelable(false).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			TelephonyUtils.showRequestFailureDialog(this);
		}
	}

	protected void handleModifyResponse(String resultText) {
		try {
			JSONObject jsonObject = new JSONObject(resultText);
			String statusCode = jsonObject.getString("code");
			LogFileWriter.appendLog("ModifyAccount dealResult","code:" + statusCode);
			if (statusCode.equals("200")) {
				new AlertDialog.Builder(IT_ModifyAccount.this)
						.setTitle(R.string.prompt)
						.setMessage(getResources().getText(R.string.modify_phone_success))
						.setPositiveButton(R.string.ok,
								new ModifyAccountConfirmListener(this))
						.setCancelable(false).show();
			} else if (statusCode.equals("104")) {
				// Re-login uses the stored account and stored password, not the password typed
				// into oldPwdEdit.
				LoginTask syncTask = new LoginTask(IT_ModifyAccount.this,
						AccountPrefs.getInstance(IT_ModifyAccount.this).getViopAccount(),
						PasswordEncoder.encode(AccountPrefs.getInstance(IT_ModifyAccount.this).getVoipPassword()),
						tokenHandler,true);
				syncTask.start();
			} else {
				String resultStr = jsonObject.getString("desc");
				new AlertDialog.Builder(IT_ModifyAccount.this)
						.setTitle(R.string.prompt)
						.setMessage(resultStr)
						.setPositiveButton(R.string.ok,
								new ModifyAccountCancelListener(this))
						.setCancelable(false).show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			TelephonyUtils.showRequestFailureDialog(this);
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
		setContentView(R.layout.modify_phone);
		initViews();
	}
}
