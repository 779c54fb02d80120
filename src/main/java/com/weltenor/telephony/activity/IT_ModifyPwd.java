/*
 * Lets the user change their password. It checks the typed old password against the one saved in
 * AccountPrefs and requires a non-empty new password that matches its confirmation. It then starts
 * ChangePasswordThread with the encoded old and new passwords and modifyHandler, and
 * handleModifyResult parses the JSON reply. Both a successful change and code "104" start a
 * LoginTask with tokenHandler, and handleTokenResult saves the returned token. The pwdChanged flag
 * decides whether a fresh token ends in a dialog or re-runs submitModify.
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
import com.weltenor.telephony.activity.thread.ChangePasswordThread;
import com.weltenor.telephony.activity.thread.LoginTask;
import com.weltenor.telephony.storage.AccountPrefs;
import com.weltenor.telephony.pinyin.LogFileWriter;
import com.weltenor.telephony.pinyin.PasswordEncoder;
import com.weltenor.telephony.pinyin.TelephonyUtils;
import com.weltenor.telephony.widget.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *	修改密码
 */
public class IT_ModifyPwd extends BaseActivity {

	
	private Button backButton;
	private Button registerButton;
	private TextView titleView;
	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	
	/**
	 * Set true only by a "200" change reply and false by every other reply; handleTokenResult
	 * reads it after a login to choose between the success dialog and a retry of submitModify.
	 */
	private boolean pwdChanged = false;
	
	

	/** 初始化View */
	private void initViews(){
		backButton = (Button) findViewById(R.id.it_back);
		backButton.setOnClickListener(newClickListener());
		registerButton = (Button) findViewById(R.id.it_register);
		titleView = (TextView) findViewById(R.id.it_title);
		titleView.setText(R.string.modify_pwd_title);
		registerButton.setText(R.string.confirm);
		registerButton.setOnClickListener(newClickListener());
		oldPwdEdit = (EditText) findViewById(R.id.old_pwd_edit);
		newPwdEdit = (EditText) findViewById(R.id.new_pwd_edit);
		confirmPwdEdit = (EditText) findViewById(R.id.new_pwd_confirm_edit);
	}
	
	
	/**
	 * Each call builds a new listener bound to this activity, so the back and confirm buttons hold
	 * separate instances.
	 */
	private ActivityClickListener newClickListener(){
		return new ModifyPwdClickListener(this,this) ;
	}
	
	/** 提交修改密码 */
	protected void submitModify() {
		// All three inputs are trimmed, so surrounding spaces never count toward a match or toward
		// the password that is sent.
		String oldPassword = oldPwdEdit.getText().toString().trim();
		String newPassword = newPwdEdit.getText().toString().trim();
		String passwordConfirm = confirmPwdEdit.getText().toString().trim();
		// The old password is checked locally against the value saved in AccountPrefs, so a
		// mismatch shows old_pwd_error without any request.
		if(oldPassword.equals(AccountPrefs.getInstance(this).getVoipPassword())){
			// An empty new password and a mismatched confirmation show the same toast; for example
			// new "abc" with confirm "abd" stops here.
			if(newPassword.equals("") || !newPassword.equals(passwordConfirm)){
				/** 新密码不一致提示 */
				Toast.makeText(this, R.string.new_pwd_error, Toast.LENGTH_LONG).show();
			}else{
				// The request carries the token currently saved in AccountPrefs, and
				// handleTokenResult replaces that token after every successful login.
				new ChangePasswordThread(this,AccountPrefs.getInstance(this).getViopToken(),
						PasswordEncoder.encode(oldPassword),
						PasswordEncoder.encode(newPassword),modifyHandler).start();
			}
		}else{
			/** 原密码错误提示 */
			Toast.makeText(this, R.string.old_pwd_error, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Field initializers run before onCreate. tokenHandler goes to LoginTask and to the token
	 * login dialog, and modifyHandler goes to ChangePasswordThread.
	 */
	private Handler tokenHandler = new ModifyPwdHandler(this);
	
	private Handler modifyHandler = new ModifyPwdSubmitHandler(this) ;
	
	
	protected void handleTokenResult(String jsonString) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			String code = jsonObject.getString("code");
			if(code.equals("200")){
				JSONObject contentObject = jsonObject.getJSONObject("content");
				String token = contentObject.getString("token");
				AccountPrefs.getInstance(this).setViopToken(token);
				// After a successful change, the dialog can only be left through its button, which
				// uses ModifyPwdExitListener.
				if(pwdChanged){
					/** 修改密码成功重新登陆 */
					new AlertDialog.Builder(this)
					.setTitle(R.string.prompt)
					.setMessage(getResources().getText(R.string.modify_pwd_token_success))
					.setPositiveButton(R.string.ok, new ModifyPwdExitListener(this))
					.setCancelable(false).show() ;	
				}else{
					// Reached after a "104" re-login; the retry re-reads the edit fields, so their
					// current text is what gets sent.
					submitModify();
				}
			}else if(code.equals("102")){/** token 验证失败 */
				// The login dialog gets tokenHandler, so its result comes back into this same
				// method.
				TelephonyUtils.showTokenLoginDialog(this,tokenHandler);
			}else{
				String desc = jsonObject.getString("desc");
				new AlertDialog.Builder(this)
				.setTitle(R.string.prompt)
				.setMessage(desc)
				.setPositiveButton(R.string.ok, new ModifyPwdDismissListener(this))
				.setCancelable(false).show() ;					
			}
		} catch (JSONException e) {
			// A malformed reply, or one missing "code", "content", "token" or "desc", ends here
			// with only a stack trace and no dialog.
			e.printStackTrace();
		}
	}
	
	
	protected void handleModifyResult(String jsonString) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonString);
			String code = jsonObject.getString("code");
			LogFileWriter.appendLog("ModifyPwd dealResult","code:"+code);
			if(code.equals("200")){
				pwdChanged = true;
				// The password is saved before the re-login, so the LoginTask below encodes the
				// new one. The stored value is the trimmed edit text.
				AccountPrefs.getInstance(this).setVoipPassword(newPwdEdit.getText().toString().trim()) ;
				new LoginTask(this,AccountPrefs.getInstance(this).getViopAccount(),
						PasswordEncoder.encode(AccountPrefs.getInstance(this).getVoipPassword()),
						tokenHandler,true).start() ;
			}else if(code.equals("104")){
				// On "104" the saved password is kept and the user logs in again for a new token.
				// Because pwdChanged is false, the next "200" token reply calls submitModify
				// again.
				pwdChanged = false;
				new LoginTask(this,AccountPrefs.getInstance(this).getViopAccount(),
						PasswordEncoder.encode(AccountPrefs.getInstance(this).getVoipPassword()),
						tokenHandler,true).start() ;
			}else{
				pwdChanged = false;
				String desc = jsonObject.getString("desc");
				new AlertDialog.Builder(this)
				.setTitle(R.string.prompt)
				.setMessage(desc)
				.setPositiveButton(R.string.ok, new ModifyPwdCancelListener(this))
				.setCancelable(false).show() ;			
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
		setContentView(R.layout.it_modify_pwd);
		initViews();
	}

	
	
}
