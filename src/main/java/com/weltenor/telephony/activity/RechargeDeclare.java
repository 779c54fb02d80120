/*
 * Shows the recharge statement screen. It sets the title from a string resource, hides the
 * register button and gives the back button a RechargeDeclareClickListener. It then reads the
 * asset recharge_declare.txt in full and puts its text in a TextView.
 */
package com.weltenor.telephony.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.widget.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RechargeDeclare extends BaseActivity {
	
	private Button backButton;
	private Button registerButton;
	private TextView titleText;
	private TextView detailText;
	
	/**
	 * Reads the whole asset, 16384 bytes at a time, and closes it. CRLF line endings become LF.
	 */
	private String readStream(InputStream is){
		String ret = null;
		// read returns how many bytes it filled, so only that many are copied. For example, a
		// 20000-byte asset can arrive as 16384 and then 3616 bytes, and -1 ends the loop.
		byte[] rd = new byte[16384];
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			int nread;
			while ((nread = is.read(rd)) != -1) {
				out.write(rd, 0, nread);
			}
			is.close();
			// Decoding happens once, after all bytes are gathered, so a multi-byte UTF-8 character
			// split across two reads still decodes correctly.
			ret = new String(out.toByteArray(), "UTF-8");
			ret = ret.replace("\r\n", "\n");
		} catch (IOException e) {
		}
		// After an IOException, ret is still null, and null is what the caller receives.
		return ret;
	}
	
	private void initViews(){
		backButton = (Button)findViewById(R.id.it_back);
		registerButton = (Button)findViewById(R.id.it_register);
		registerButton.setVisibility(View.GONE);
		titleText = (TextView)findViewById(R.id.it_title);
		titleText.setText(R.string.recharge_declare);
		backButton.setOnClickListener(createBackListener());
		
		loadDeclareText();
	}
	
	private void loadDeclareText(){
		detailText = (TextView)findViewById(R.id.recharge_detail_one);
		AssetManager amgr = getAssets();
		InputStream ins = null;
		try {
			ins = amgr.open("recharge_declare.txt");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String text = readStream(ins);
		
		detailText.setText(text);
	}
	
	private ActivityClickListener createBackListener(){
		return new RechargeDeclareClickListener(this, this);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.it_recharge_declare);
		initViews();
	}
	
}
