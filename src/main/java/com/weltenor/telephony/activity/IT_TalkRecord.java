/*
 * Call-record screen that, in onCreate, reads saved records from RecordDao and binds them to the
 * list through a RecordListAdapter. That adapter also receives this screen's TalkRecordHandler. A
 * clear button gets its own TalkRecordClearClickListener, and the back key sends the user to the
 * home screen rather than closing the screen.
 */
package com.weltenor.telephony.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;

import com.weltenor.telephony.activity.adapter.RecordListAdapter;
import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.storage.RecordDao;
import com.weltenor.telephony.widget.BaseActivity;

import java.util.List;

public class IT_TalkRecord extends BaseActivity {
	
	private ListView recordList;
	private Button clearButton;
	RecordListAdapter adapter;
	private Handler handler = new TalkRecordHandler(this);
	
	/**
	 * Holds the list returned by RecordDao, and this same list reference is handed to the adapter.
	 */
	List records;
	
	/**
	 * 读取本地记录
	 */
	private void loadRecords(){
		records = RecordDao.getInstance(this).getRecords();
	}
	
	private void initViews(){
		recordList = (ListView)findViewById(R.id.record_list);
		adapter = new RecordListAdapter(this, records, handler);
		recordList.setAdapter(adapter);
		
		clearButton = (Button)findViewById(R.id.it_record_clear);
		clearButton.setOnClickListener(createClearListener());
	}
	
	private ActivityClickListener createClearListener(){
		return new TalkRecordClearClickListener(this, this);
	}
	
	@Override
	public void onBackPressed() {
		// 返回桌面
        Intent goHome = new Intent(Intent.ACTION_MAIN, null);
        goHome.addCategory(Intent.CATEGORY_HOME);
        goHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); 
        startActivity(goHome);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.it_talk_record);
		// loadRecords must run first, because initViews builds the adapter from records, which is
		// still null before this call.
		loadRecords();
		initViews();
	}
}
