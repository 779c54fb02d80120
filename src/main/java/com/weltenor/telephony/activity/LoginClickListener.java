/*
 * Handles the login screen's login button, register link and forgot-password link. For login, both
 * trimmed fields must be non-empty, otherwise a long toast shows the account/password error. The
 * trimmed values are stored in AccountPrefs and read back. A LoginTask thread is then started with
 * the account, the encoded password and the screen's handler.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.activity.thread.LoginTask;
import com.weltenor.telephony.pinyin.PasswordEncoder;
import com.weltenor.telephony.storage.AccountPrefs;

class LoginClickListener extends ActivityClickListener{

	final IT_Login login;
	
	LoginClickListener(IT_Login login, Activity activity){
		super(activity);
		this.login = login;
	}
	
	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.it_login_btn:
			if(!login.userEdit.getText().toString().trim().equals("") && !login.pwdEdit.getText().toString().trim().equals("")){
				// The trimmed credentials are saved before the request, so they stay stored even
				// if login fails. A stored token may belong to other credentials, so it is dropped.
				AccountPrefs.getInstance(login).setViopAccount(login.userEdit.getText().toString().trim());
				AccountPrefs.getInstance(login).setVoipPassword(login.pwdEdit.getText().toString().trim());
				AccountPrefs.getInstance(login).setViopToken("");
				// The request uses the values as read back from AccountPrefs rather than the edit
				// fields directly.
				String account = 
						AccountPrefs.getInstance(login).getViopAccount();
				String password = 
						AccountPrefs.getInstance(login).getVoipPassword();
				// With no token stored, the server checks the typed credentials.
				if (AccountPrefs.getInstance(login).getViopToken().equals("") || account.equals("") || password.equals("")) {
					// 请求登录获取token
					if (!account.equals("") && !password.equals("")) {
						// Only the PasswordEncoder form of the password is passed to LoginTask,
						// while the stored preference keeps the typed text.
						new LoginTask(login, account, PasswordEncoder.encode(password), login.handler, true).start();
					}
				}
				else{
					Intent intent = new Intent();
					intent.setClass(login, IT_MainActivity.class);
					login.startActivity(intent);
					login.finish();
				}
			}else{
				Toast mToast = Toast.makeText(login, login.getResources().getText(
						R.string.it_account_pwd_error), Toast.LENGTH_LONG);
				mToast.show();
			}
			break;
		case R.id.km_register_text:
			// 跳转到注册界面
			Intent intent = new Intent();
			intent.setClass(login.getApplication(), IT_Register.class);
			login.startActivity(intent);
			break;
		// This case assigns to the intent declared in the register case; all cases of one switch
		// share a scope, so no new declaration is needed.
		case R.id.it_login_key://找回密码
			//跳转到找回密码的界面
			intent = new Intent();
			intent.setClass(login, ForgetPwd.class);
			login.startActivity(intent);
			break;
		}
	}

}
