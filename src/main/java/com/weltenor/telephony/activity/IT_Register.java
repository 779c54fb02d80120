/*
 * Registration form. submitRegister needs the agreement box checked, the phone and both password
 * fields non-empty, matching passwords and a digits-only phone before it starts RegisterThread
 * with the phone, the encoded password and registerHandler. handleRegisterResult shows a success
 * dialog on "200" and the server's "desc" text otherwise. A JSON error shows the request-failure
 * dialog.
 */
package com.weltenor.telephony.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.activity.thread.RegisterThread;
import com.weltenor.telephony.pinyin.PasswordEncoder;
import com.weltenor.telephony.pinyin.TelephonyUtils;
import com.weltenor.telephony.widget.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *	注册 页面
 */
public class IT_Register extends BaseActivity {

	private TextView termView;
	private Button backButton;
	private Button registerButton;
	
	EditText phoneEdit ;
	EditText pwdEdit ;
	private EditText confirmPwdEdit ;
	private CheckBox agreeCheckBox ;

	/** 初始化View */
	private void initViews() {
		registerButton = (Button) findViewById(R.id.it_register);
		registerButton.setOnClickListener(newClickListener());
		termView = (TextView) findViewById(R.id.it_term_server);
		termView.setOnClickListener(newClickListener());
		backButton = (Button) findViewById(R.id.it_back);
		backButton.setOnClickListener(newClickListener());
		phoneEdit = (EditText) findViewById(R.id.it_phone_edit) ;
		pwdEdit = (EditText) findViewById(R.id.it_pwd_setting_edit) ;
		confirmPwdEdit = (EditText) findViewById(R.id.it_pwd_confirm_edit) ;
		agreeCheckBox = (CheckBox) findViewById(R.id.it_checkbox) ;
		// Checked by default, so the agreement toast appears only after the user clears the box.
		agreeCheckBox.setChecked(true) ;
	}
	
	
	private ActivityClickListener newClickListener(){
		return new RegisterClickListener(this,this) ;
	}
	
	
	
	private Handler registerHandler = new RegisterHandler(this) ;
	
	/** 提交注册 */
	protected void submitRegister(){
		// An unchecked box stops submission with it_check_box before any field is read.
		if(!agreeCheckBox.isChecked()){
			Toast.makeText(this, R.string.it_check_box, Toast.LENGTH_LONG).show();
		}else{
            String phoneNum = phoneEdit.getText().toString().trim();
            String pwd = pwdEdit.getText().toString().trim();
            String confirmPwd = confirmPwdEdit.getText().toString().trim();
            // An empty field, or passwords that differ, ends the submit with no request and no
            // message.
            if(phoneNum.equals("") || pwd.equals("") || confirmPwd.equals("")){

            }else if(!pwd.equals(confirmPwd)){

            }else{
            	// Only digits pass this check, so "12a4" or an inner space shows
            	// phone_uneffective.
            	if(!TelephonyUtils.isDigitsOnly(phoneNum)){
            		Toast.makeText(this, R.string.phone_uneffective, Toast.LENGTH_LONG).show();
            	}else{
					// Only the password is encoded; the phone is sent as typed, after trimming.
					new RegisterThread(this,phoneNum,PasswordEncoder.encode(pwd),
							registerHandler).start() ;
            	}
            }			
		}
	}
	
	/** 处理注册结果 */
	protected void handleRegisterResult(String jsonString) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			String code = jsonObject.getString("code");
			if(code.equals("200")){
				// The success dialog can't be cancelled and closes only through
				// RegisterConfirmListener.
				new AlertDialog.Builder(this)
				.setTitle(R.string.prompt)
				.setMessage(R.string.it_register_success)
				.setPositiveButton(R.string.ok, new RegisterConfirmListener(this))
				.setCancelable(false).show() ;
			}else{
				String desc = jsonObject.getString("desc");
				new AlertDialog.Builder(this)
				.setTitle(R.string.prompt)
				.setMessage(desc)
				.setPositiveButton(R.string.ok, new RegisterDismissListener(this))
				.setCancelable(false).show() ;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			TelephonyUtils.showRequestFailureDialog(this);
		}
	}
	
	
	 
	@Override
	public void onBackPressed() {
		// Back goes through closeActivity rather than super.onBackPressed.
		closeActivity() ;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.it_register);
		initViews();
	}
	
	
	
}
