/*
 * Card recharge form. The title and the carrier code come from the "balance_type" extra, and the
 * user enters a card number and password. submitRecharge starts a CardChargeThread with the
 * account, the card data, the amount taken from moneyText, the carrier code and rechargeHandler.
 * handleRechargeResult shows a success dialog on "200" and the server's "desc" text otherwise. A
 * popup of five text options, each with its own RechargeDetailPopupClickListener, is built in
 * onCreate after initViews.
 */
package com.weltenor.telephony.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.activity.thread.CardChargeThread;
import com.weltenor.telephony.storage.AccountPrefs;
import com.weltenor.telephony.pinyin.LogFileWriter;
import com.weltenor.telephony.widget.BaseActivity;
import com.weltenor.telephony.pinyin.TelephonyUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** 充值详情 */
public class IT_RechargeDetail extends BaseActivity {
	
	
	private Button backButton;
	private Button registerButton;
	private TextView titleView;
	
	
	private Button selectCardButton ;
	private Button balanceButton ;
	TextView moneyText ;
	
	private EditText cardNumEdit ;
	private EditText cardPwdEdit ;
	
	
	/**
	 * Built once in initPopup with focusable set to false.
	 */
	PopupWindow popupWindow ;

	
	/**
	 * Can be null when the extra is absent. initViews checks for that, but getCarrierCode calls
	 * equals on it, so it must be non-null by then.
	 */
	private String balanceType ;
	
	
	private void initPopup(){
	  View contentView = LayoutInflater.from(this).inflate(R.layout.recharge_popup, null) ;
	  TextView textView = (TextView) contentView.findViewById(R.id.popup_text_one) ;
	  textView.setOnClickListener(newPopupClickListener()) ;
	  textView = (TextView) contentView.findViewById(R.id.popup_text_two) ;
	  textView.setOnClickListener(newPopupClickListener()) ;
	  textView = (TextView) contentView.findViewById(R.id.popup_text_three) ;
	  textView.setOnClickListener(newPopupClickListener()) ;
	  textView = (TextView) contentView.findViewById(R.id.popup_text_four) ;	
	  textView.setOnClickListener(newPopupClickListener()) ;
	  textView = (TextView) contentView.findViewById(R.id.popup_text_five) ;		 
	  textView.setOnClickListener(newPopupClickListener()) ;
	  // getDimension returns pixels as a float, which is truncated to int for the popup width.
	  int width = (int) getResources().getDimension(R.dimen.four_hundred) ;
	  popupWindow = new PopupWindow(contentView, width,
    	  LayoutParams.WRAP_CONTENT, false) ;  
	}
	
	private ActivityClickListener newPopupClickListener(){
		return new RechargeDetailPopupClickListener(this,this) ;
	}
	

	
	private void initViews(){
		balanceType = getIntent().getStringExtra("balance_type") ;
		backButton = (Button) findViewById(R.id.it_back);
		backButton.setOnClickListener(newClickListener());
		registerButton = (Button) findViewById(R.id.it_register);
		registerButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.it_title);
		if(balanceType != null && !balanceType.equals("")){
			titleView.setText(balanceType) ;
		}
		
		moneyText = (TextView) findViewById(R.id.money_text) ;
		selectCardButton = (Button) findViewById(R.id.select_card_btn) ;
		selectCardButton.setOnClickListener(newClickListener()) ;
		balanceButton = (Button) findViewById(R.id.balance_btn) ;
		balanceButton.setOnClickListener(newClickListener()) ;
		cardNumEdit = (EditText) findViewById(R.id.input_card_edit) ;
		cardPwdEdit = (EditText) findViewById(R.id.input_card_pwd_edit) ;

	}
	
	private ActivityClickListener newClickListener(){
		return new RechargeDetailClickListener(this,this) ;
	}
	
	/**
	 * Compares the title with the carrier string resources: yidong_card maps to "SZX",
	 * liantong_card to "UNICOM", and any other value maps to "TELECOM".
	 */
	private String getCarrierCode(){
		return balanceType.equals(getResources().getText(R.string.yidong_card)) ? "SZX" : balanceType.equals(
				getResources().getText(R.string.liantong_card)) ? "UNICOM" : "TELECOM" ;
	}
	
	/** 提交充值 */
	protected void submitRecharge(){
		String cardNumber = cardNumEdit.getText().toString().trim() ;
		String cardPassword = cardPwdEdit.getText().toString().trim() ;
		// Either field empty after trimming shows recharge_error, and no request is made.
		if(cardNumber.equals("") || cardPassword.equals("")){
			Toast.makeText(this, R.string.recharge_error, Toast.LENGTH_LONG).show() ;
		}else{
			// The amount sent is moneyText with its last character dropped, so the text must hold
			// at least one character. For example, a 4-character text sends its first 3.
			String moneyString = moneyText.getText().toString() ;
			new CardChargeThread(this,AccountPrefs.getInstance(this).getViopAccount(),
					cardNumber,cardPassword,
					moneyString.substring(0, moneyString.length() - 1),getCarrierCode(),rechargeHandler).start() ;
		}
	}
	
	/**
	 * Passed to CardChargeThread so that the charge reply reaches handleRechargeResult.
	 */
	private Handler rechargeHandler = new RechargeDetailHandler(this) ;
	
	/** 处理充值结果 */
	protected void handleRechargeResult(String jsonString) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			String code = jsonObject.getString("code");
			LogFileWriter.appendLog("RechargeDetail dealResult","code:"+code);
			if(code.equals("200")){
				// The success dialog can't be cancelled and closes only through
				// RechargeDetailDismissListener.
				new AlertDialog.Builder(this)
				.setTitle(R.string.prompt)
				.setMessage(getResources().getText(R.string.recharge_success))
				.setPositiveButton(R.string.ok, new RechargeDetailDismissListener(this))
				.setCancelable(false).show() ;	
			}else{
				String desc = jsonObject.getString("desc");
				new AlertDialog.Builder(this)
				.setTitle(R.string.prompt)
				.setMessage(desc)
				.setPositiveButton(R.string.ok, new RechargeDetailCancelListener(this))
				.setCancelable(false).show() ;				
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A malformed reply shows the generic failure dialog, unlike the other codes, which
			// show the server's desc.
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
		setContentView(R.layout.it_recharge_detail);
		initViews();
		initPopup() ;
	}

	
}
