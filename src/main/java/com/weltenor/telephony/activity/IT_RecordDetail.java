/*
 * Shows one call record, passed as the Parcelable extra "record_entity": name, number, and the
 * call time split into date and time. The header button reads record_detail_add when the name
 * equals the number and contact_edit otherwise. That button and the back, call and SMS buttons
 * each get their own RecordDetailClickListener bound to this activity.
 */
package com.weltenor.telephony.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.entity.RecordEntity;
import com.weltenor.telephony.widget.BaseActivity;

/** 通话记录详情 */
public class IT_RecordDetail extends BaseActivity {


	private TextView titleView;
	private Button registerButton ;
	private Button backButton ;
	private TextView nameView ;
	private TextView phoneView ;
	
	private TextView timeView ;
	private TextView dateView ;
	private Button callButton ;
	private Button smsButton ;
	
	RecordEntity record ;
	
	/** 初始化View */
	private void initViews(){
		record = getIntent().getParcelableExtra("record_entity") ;
		titleView = (TextView) findViewById(R.id.it_title);
		titleView.setText(R.string.record_detail_title) ;
		registerButton = (Button) findViewById(R.id.it_register);
		// record must be non-null here, because it is used before the null check below.
		if(record.getName().equals(record.getNumber())){
			registerButton.setText(R.string.record_detail_add) ;
		}else{
			registerButton.setText(R.string.contact_edit) ;
		}
		registerButton.setOnClickListener(newClickListener()) ;
		backButton = (Button) findViewById(R.id.it_back);
		backButton.setOnClickListener(newClickListener()) ;
		nameView = (TextView) findViewById(R.id.call_name);
		phoneView = (TextView) findViewById(R.id.call_phone);
		if(record != null){
			nameView.setText(record.getName());
			phoneView.setText(record.getNumber());
		}
		
		// callTime must have at least 10 characters. Characters 0–9 become the date and the rest
		// the time, so a 16-character value gives characters 10–15, including any separator at
		// index 10.
		String outTime = record.getCallTime().substring(10);
		String outDate = record.getCallTime().substring(0, 10) ;
		timeView = (TextView) findViewById(R.id.call_out_time);
		timeView.setText(outTime) ;
	    dateView = (TextView) findViewById(R.id.call_out_date);
	    dateView.setText(outDate) ;
	    
	    callButton = (Button) findViewById(R.id.detail_call) ;
	    callButton.setOnClickListener(newClickListener()) ;
	    smsButton = (Button) findViewById(R.id.detail_sms) ;
	    smsButton.setOnClickListener(newClickListener()) ;
	}
	
	private ActivityClickListener newClickListener(){
		return new RecordDetailClickListener(this,this) ;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.it_record_detail);
		initViews(); 
	}

	
	
}
