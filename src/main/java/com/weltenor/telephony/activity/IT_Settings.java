/*
 * Settings screen that shows the stored account, the stored password and the app version, and
 * routes each tap to one of two listener kinds. Rows that open other screens get
 * SettingsItemClickListener. The version row, the logout row and the logout button get
 * SettingsClickListener. checkUpdate starts VersionCheckThread with updateHandler, and
 * handleUpdateResponse turns a JSON reply into an optional-update, forced-update or error dialog.
 * The account text is refreshed on every resume.
 */
package com.weltenor.telephony.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.activity.thread.VersionCheckThread;
import com.weltenor.telephony.storage.AccountPrefs;
import com.weltenor.telephony.widget.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class IT_Settings extends BaseActivity {
	private TextView accountText;
	private LinearLayout pwdLayout;
	private TextView pwdText;
	private LinearLayout logoutLayout;
	private LinearLayout rechargeLayout;
	private LinearLayout versionLayout;
	private LinearLayout helpLayout;
	private LinearLayout contactLayout;
	private LinearLayout serviceLayout;
	private LinearLayout ticketLayout;
	private LinearLayout mealLayout;
	private LinearLayout tariffLayout;
	private TextView versionText;
	private Button logoutButton;
	/**
	 * Given to VersionCheckThread in checkUpdate as the target for its result.
	 */
	private Handler updateHandler = new SettingsHandler(this);
	private VersionCheckThread checkUpdateTask;

	private void initViews() {
		pwdLayout = (LinearLayout) findViewById(R.id.settings_pwd_linear);
		logoutLayout = (LinearLayout) findViewById(
				R.id.settings_logout_linear);
		rechargeLayout = (LinearLayout) findViewById(
				R.id.settings_recharge_linear);
		versionLayout = (LinearLayout) findViewById(
				R.id.settings_version_linear);
		versionLayout.setOnClickListener(createClickListener());
		helpLayout = (LinearLayout) findViewById(R.id.settings_help_linear);
		contactLayout = (LinearLayout) findViewById(
				R.id.settings_contact_linear);
		serviceLayout = (LinearLayout) findViewById(
				R.id.settings_service_linear);
		pwdLayout.setOnClickListener(createNavListener());
		logoutLayout.setOnClickListener(createClickListener());
		rechargeLayout.setOnClickListener(createNavListener());
		helpLayout.setOnClickListener(createNavListener());
		contactLayout.setOnClickListener(createNavListener());
		serviceLayout.setOnClickListener(createNavListener());
		findViewById(R.id.settings_account_linear).setOnClickListener(createNavListener());
		accountText = (TextView) findViewById(R.id.settings_account_text);
		pwdText = (TextView) findViewById(R.id.setting_pwd_text);
		pwdText.setText(AccountPrefs.getInstance(this)
				.getVoipPassword());
		versionText = (TextView) findViewById(R.id.settings_version_text);
		PackageManager pm = this.getPackageManager();
		PackageInfo pInfo;
		// versionName comes from this package's manifest. If the lookup fails, the version text
		// keeps its layout value, and checkUpdate sends that value instead.
		try {
			pInfo = pm.getPackageInfo(this.getPackageName(), 0);
			versionText.setText(pInfo.versionName + "");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		logoutButton = (Button) findViewById(R.id.setting_loginout);
		logoutButton.setOnClickListener(createClickListener());
		ticketLayout = (LinearLayout) findViewById(R.id.settings_ticket_linear);
		mealLayout = (LinearLayout) findViewById(R.id.settings_meal_linear);
		tariffLayout = (LinearLayout) findViewById(
				R.id.settings_tariff_linear);
		ticketLayout.setOnClickListener(createNavListener());
		mealLayout.setOnClickListener(createNavListener());
		tariffLayout.setOnClickListener(createNavListener());
	}

	private View.OnClickListener createClickListener() {
		return new SettingsClickListener(this, this);
	}
	private ActivityClickListener createNavListener() {
		return new SettingsItemClickListener(this, this);
	}

	/**
	 * Sends the displayed version as request data, e.g. versionName 2.1 gives "v=2.1". The thread
	 * starts at once, and the field keeps only the most recent task.
	 */
	protected void checkUpdate() {
		String  data = "v="+ versionText.getText().toString();
		checkUpdateTask = new VersionCheckThread(this, data, updateHandler, true);
		checkUpdateTask.start();
	}

	/**
	 * Expects JSON with a code. For "200" it reads content.update and content.force: update 1 with
	 * force 0 offers an optional upgrade with OK and Cancel, update 1 with force 1 shows a forced
	 * update with only OK, and any other pair shows nothing. Any other code shows the server's
	 * desc. None of the dialogs can be cancelled, so the user must press a button. A malformed
	 * reply or a missing key is only logged.
	 */
	protected void handleUpdateResponse(String result) {
		try {
			JSONObject resp = new JSONObject(result);
			String code = resp.getString("code");
			if (code.equals("200")) {
				JSONObject content = resp.getJSONObject("content");
				String update = content.getString("update");
				String force = content.getString("force");
				if (update.equals("1") && force.equals("0")) {
					new AlertDialog.Builder(IT_Settings.this).setTitle(R.string.prompt)
						.setMessage(R.string.upgrade).setPositiveButton(R.string.ok,
								new SettingsDownloadListener(IT_Settings.this))
						.setNegativeButton(R.string.cancel,
								new SettingsUpdateDismissListener(IT_Settings.this))
						.setCancelable(false).show();
				} else if (update.equals("1") && force.equals("1")) {
					new AlertDialog.Builder(IT_Settings.this).setTitle(R.string.prompt)
						.setMessage(R.string.force_update).setPositiveButton(R.string.ok,
								new SettingsDownloadFinishListener(IT_Settings.this))
						.setCancelable(false).show();
				}
			} else {
				String desc = resp.getString("desc");
				new AlertDialog.Builder(IT_Settings.this).setTitle(R.string.prompt).setMessage(desc)
					.setPositiveButton(R.string.ok, new SettingsCancelDismissListener(IT_Settings.this))
					.setCancelable(false).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for confirmation: SettingsLogoutListener handles confirm and
	 * SettingsLogoutDismissListener handles cancel. Back cannot dismiss the dialog.
	 */
	protected void showLogoutDialog() {
		new AlertDialog.Builder(IT_Settings.this).setMessage(R.string.logout_account)
			.setPositiveButton(R.string.confirm,
					new SettingsLogoutListener(IT_Settings.this))
			.setNegativeButton(R.string.cancel,
					new SettingsLogoutDismissListener(IT_Settings.this))
			.setCancelable(false).show();
	}

	@Override
		protected void onResume() {
			// Re-reading on each resume, rather than once in initViews, makes an account change
			// made on another screen show on return.
			accountText.setText(AccountPrefs.getInstance(this)
					.getViopAccount());
			super.onResume();
		}

	@Override
		public void onBackPressed() {
			// Opens the home screen in a new task instead of finishing, so this activity stays
			// underneath.
			Intent home = new Intent(Intent.ACTION_MAIN, null);
			home.addCategory(Intent.CATEGORY_HOME);
			home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 
					Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			startActivity(home);
		}

	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.it_settings);
			initViews();
		}

}
