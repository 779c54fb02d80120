/*
 * Recharge screen showing the account, the balance and the remaining minutes, with click targets
 * for the payment options. Every onResume calls requestBalance, which shows a spinner and starts a
 * BalanceThread with the saved token and rechargeHandler unless one is still running.
 * handleBalanceResult fills in the figures on "200". On "104" it logs in again through LoginTask
 * with tokenHandler, and handleTokenResult then saves the new token and repeats requestBalance.
 * Other codes show the server's "desc" text in a dialog.
 */
package com.weltenor.telephony.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.activity.thread.LoginTask;
import com.weltenor.telephony.activity.thread.BalanceThread;
import com.weltenor.telephony.storage.AccountPrefs;
import com.weltenor.telephony.pinyin.LogFileWriter;
import com.weltenor.telephony.pinyin.PasswordEncoder;
import com.weltenor.telephony.pinyin.TelephonyUtils;
import com.weltenor.telephony.widget.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *	充值 界面
 */
public class IT_Recharge extends BaseActivity {

	private Button backButton;
	private Button declareButton;
	private Button reflashButton ;
	private TextView titleView;
	
	
	private LinearLayout yidongLayout;
	private LinearLayout liantongLayout;
	private LinearLayout dianxinLayout;
	private LinearLayout alipayLayout;
	private LinearLayout dedicatedLayout ;
	private TextView accountText;
	private TextView remainText;
	private TextView remainTimeView ;
	
	/**
	 * Each showProgress call creates a new dialog and overwrites this field, so only the most
	 * recent dialog is reachable from here.
	 */
	ProgressDialog progressDialog;
	
	private void bindPayButtons(){
		findViewById(R.id.alipy_btn).setOnClickListener(new RechargeAlipayClickListener(this)) ;
		findViewById(R.id.other_btn).setOnClickListener(new RechargeOtherClickListener(this)) ;
	}	
	
	/** 显示进度对话框 */
	private void showProgress(boolean show) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(R.string.prompt);
		progressDialog.setMessage(getResources().getString(R.string.http_requesting));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(true);
		if(show){
			progressDialog.show();
		}
	}



	
	/**
	 * A call made while the previous thread is still running shows another spinner but starts no
	 * new thread.
	 */
	final void requestBalance(){
		showProgress(true);
		// On the first call balanceThread is null, so a thread is always started then.
		if(balanceThread == null || !balanceThread.isRunning()){
			balanceThread = new BalanceThread(AccountPrefs.getInstance(this).getViopToken(),rechargeHandler) ;
			balanceThread.start() ;
		}	
	}
	
	private BalanceThread balanceThread;
	


	/** 初始化View */
	private void initViews() {
	  backButton = (Button) findViewById(R.id.it_back);
	  declareButton = (Button) findViewById(R.id.it_register);
	  titleView = (TextView) findViewById(R.id.it_title);
	  declareButton.setText(R.string.recharge_declare) ;
	  titleView.setText(R.string.recharge_title);
		
	  backButton.setOnClickListener(newClickListener());
	  declareButton.setOnClickListener(newClickListener());
	  yidongLayout = (LinearLayout) findViewById(R.id.recharge_yidong);
	  yidongLayout.setOnClickListener(newClickListener());
	  liantongLayout = (LinearLayout) findViewById(R.id.recharge_liantong);
	  liantongLayout.setOnClickListener(newClickListener());
	  dianxinLayout = (LinearLayout) findViewById(R.id.recharge_dianxin);
	  dianxinLayout.setOnClickListener(newClickListener());
	  alipayLayout = (LinearLayout) findViewById(R.id.recharge_alipay);
	  alipayLayout.setOnClickListener(newClickListener());
	  accountText = (TextView) findViewById(R.id.recharge_account_text);
	  accountText.setText(AccountPrefs.getInstance(this).getViopAccount());
	  remainText = (TextView) findViewById(R.id.recharge_remiand_text);
	  reflashButton = (Button) findViewById(R.id.recharge_reflash) ;
	  reflashButton.setOnClickListener(newClickListener());
	  dedicatedLayout = (LinearLayout) findViewById(R.id.dedicated_hi);
	  dedicatedLayout.setOnClickListener(newClickListener());
	  remainTimeView = (TextView) findViewById(R.id.remaind_time) ;
		
	}
	
	private ActivityClickListener newClickListener(){
		return new RechargeClickListener(this, this);
	}
	
	/**
	 * tokenHandler goes to LoginTask and to the token login dialog, and rechargeHandler goes to
	 * BalanceThread.
	 */
	private Handler tokenHandler = new RechargeHandler(this) ;
	private Handler rechargeHandler = new RechargeProgressHandler(this) ;
	
	/** 处理获取token结果 */
	protected void handleTokenResult(String jsonString) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			String code = jsonObject.getString("code");
			if(code.equals("200")){
				JSONObject contentObject = jsonObject.getJSONObject("content");
				String token = contentObject.getString("token");
				AccountPrefs.getInstance(this).setViopToken(token);
				// The token is saved first, so requestBalance sends the new value.
				requestBalance() ;
			}else if(code.equals("102")){
				// The "102" branch builds a dialog without showing it, then asks the user to log
				// in again with tokenHandler.
				showProgress(false);
				TelephonyUtils.showTokenLoginDialog(this,tokenHandler) ;
			}else{
				String desc = jsonObject.getString("desc");
				new AlertDialog.Builder(this)
				.setTitle(R.string.prompt)
				.setMessage(desc)
				.setPositiveButton(R.string.ok,new RechargeDismissListener(this))
				.setCancelable(false).show() ;					
			}
		} catch (Exception e) {
			// Any exception is caught here, not only JSON errors, and only its stack trace is
			// printed.
			e.printStackTrace();
		}
	}
	
	
	/** 处理查询余额结果 */
	protected void handleBalanceResult(String jsonString) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			String code = jsonObject.getString("code");
			LogFileWriter.appendLog("Recharge dealResult","code:"+code);
			if(code.equals("200")){
				JSONObject contentObject = jsonObject.getJSONObject("content");
				// Both "balance" and "timeLength" must be present. For example, timeLength "30" is
				// shown as "30" followed by the minutes string.
				String balance = contentObject.getString("balance");
				String timeLength = contentObject.getString("timeLength");
				remainText.setText(balance);
				remainTimeView.setText(new StringBuilder(timeLength).append(getResources().getText(R.string.minutes)).toString()) ;
			}else if(code.equals("104")){
				// The spinner stays up during the re-login, whose result goes to handleTokenResult
				// through tokenHandler.
				showProgress(true);
				new LoginTask(this,AccountPrefs.getInstance(this).getViopAccount(),
						PasswordEncoder.encode(AccountPrefs.getInstance(this).getVoipPassword()),
						tokenHandler,true).start() ;
			}else{
				String desc = jsonObject.getString("desc");
				new AlertDialog.Builder(this)
				.setTitle(R.string.prompt)
				.setMessage(desc)
				.setPositiveButton(R.string.ok, new RechargeCancelListener(this))
				.setCancelable(false).show() ;								
			}
		} catch (JSONException e) {
			// A malformed balance reply only prints a stack trace, so the labels keep their
			// earlier text.
			e.printStackTrace();
		}
	}
	
	 
	@Override
	public void onBackPressed() {
	   // Back finishes the activity directly without calling super.
	   finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.it_recharge);
		initViews();
		bindPayButtons() ;
	}
 
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// The balance is refreshed each time the screen comes to the front, including the first
		// time after onCreate.
		requestBalance() ;
	}


	
	
	
	
}
