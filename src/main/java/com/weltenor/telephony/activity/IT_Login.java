/*
 * Login screen that decides on each resume whether to skip ahead. With a token, account and
 * password all stored, it opens the main activity and finishes; with only the token missing, it
 * starts a background LoginTask. onCreate stores a number from the launching intent's data URI
 * before the views are wired. handleLoginResponse parses a login reply: on code "200" it stores
 * the token and opens the main screen, and otherwise it shows the server's description.
 */
package com.weltenor.telephony.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.activity.thread.LoginTask;
import com.weltenor.telephony.pinyin.PasswordEncoder;
import com.weltenor.telephony.pinyin.TelephonyUtils;
import com.weltenor.telephony.storage.AccountPrefs;
import com.weltenor.telephony.widget.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class IT_Login extends BaseActivity {
	EditText userEdit;
	EditText pwdEdit;
	private TextView loginKeyView;
	private Button loginButton;
	private TextView registerView;
	/**
	 * Handed to each LoginTask started in onResume.
	 */
	Handler handler = new LoginHandler(this);

	private void initViews() {
		userEdit = (EditText) findViewById(R.id.it_login_edit);
		pwdEdit = (EditText) findViewById(R.id.it_pwd_edit);
		loginKeyView = (TextView) findViewById(R.id.it_login_key);
		loginKeyView.setOnClickListener(createClickListener());
		registerView = (TextView) findViewById(R.id.km_register_text);
		loginButton = (Button) findViewById(R.id.it_login_btn);
		registerView.setOnClickListener(createClickListener());
		loginButton.setOnClickListener(createClickListener());
	}

	private ActivityClickListener createClickListener() {
		return new LoginClickListener(this, this);
	}

	/**
	 * Expects JSON with a string "code", and on "200" a "content" object holding "token".
	 * Unparseable text or a missing key, including "desc" on the error path, raises JSONException
	 * and shows the generic request-failure dialog instead.
	 */
	protected void handleLoginResponse(String value) {
		try {
			JSONObject jsonObject = new JSONObject(value);
			String statusCode = jsonObject.getString("code");

			if (statusCode.equals("200")) {
				JSONObject contentObj = jsonObject.getJSONObject("content");
				String tokenValue = contentObj.getString("token");

				AccountPrefs.getInstance(IT_Login.this).setViopToken(tokenValue);
				Intent intent = new Intent();
				intent.setClass(getApplication(), IT_MainActivity.class);
				startActivity(intent);
				// !!!Finish the current activity!!!
				closeActivity();
			} else {
				String resultStr = jsonObject.getString("desc");
				new AlertDialog.Builder(this).setTitle(R.string.prompt)
						.setMessage(resultStr)
						.setPositiveButton(R.string.ok, new LoginDismissListener(this))
						.setCancelable(false).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			TelephonyUtils.showRequestFailureDialog(this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.it_login);
		Intent it = getIntent();
		Uri uri = it.getData();
		if (uri != null) {
			// For a URI such as tel:12345, the scheme-specific part is 12345, which is saved in
			// AccountPrefs.
			String number = uri.getSchemeSpecificPart();
			AccountPrefs.getInstance(this).setCallNumber(number);
		}
		initViews();
		TelephonyUtils.ensureServiceContact(this);
	}

	@Override
	protected void onResume() {
		userEdit.setText(AccountPrefs.getInstance(this).getViopAccount());
		pwdEdit.setText(AccountPrefs.getInstance(this).getVoipPassword());

		String accountStr = AccountPrefs.getInstance(this).getViopAccount();
		String passwordStr = AccountPrefs.getInstance(this).getVoipPassword();
		String token=AccountPrefs.getInstance(this).getViopToken();
		// Three cases apply. With all three values stored, the code goes straight to the main
		// screen. With account and password stored but no token, it logs in again in the
		// background with the password run through PasswordEncoder. With account or password
		// empty, it does nothing and leaves the form for the user.
		if (token.equals("")||accountStr.equals("")||passwordStr.equals("")) {
			if (!accountStr.equals("") && !passwordStr.equals("")) {
				LoginTask syncTask = new LoginTask(this, accountStr,
						PasswordEncoder.encode(passwordStr), handler,true);
				syncTask.start();
			}
		} else {
			Intent upintent = new Intent();
			upintent.setClass(this, IT_MainActivity.class);
			startActivity(upintent);
			// finish removes the login screen, so back from the main screen does not return here.
			finish();
		}

		super.onResume();
	}
}
