/*
 * Dial-pad screen that sizes its key area from the display width and wires the keypad and action
 * buttons to listener objects. It also attaches a text watcher to the number field. Keys one to
 * nine, star and zero each get a digit listener, while # and the back, call and add keys get
 * action listeners. On creation it places a call for any number stored in AccountPrefs and then
 * clears that number. The back key sends the user to the home screen instead of closing this one.
 */
package com.weltenor.telephony.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.pinyin.LogFileWriter;
import com.weltenor.telephony.pinyin.TelephonyUtils;
import com.weltenor.telephony.storage.AccountPrefs;
import com.weltenor.telephony.widget.BaseActivity;

public class IT_TalkKeyBoard extends BaseActivity {
	// 键盘显示部分
	private LinearLayout keyLayout;
	TextView phoneText;
	TextView nameText;

	Button keyOne;
	Button keyTwo;
	Button keyThree;
	Button keyFour;
	Button keyFive;
	Button keySix;
	Button keySeven;
	Button keyEight;
	Button keyNine;
	Button keyZero;
	private Button keyStar;
	private Button keyWell;

	// 底部三个操作键
	private Button keyBack;
	private Button keyCall;
	private Button keyAdd;

	String pendingNumber;
	String pendingName = null;

	Handler handler = new TalkKeyBoardHandler(this);

	/**
	 * 电话拨号
	 */
	private void dialStoredNumber() {
		// Only a non-empty stored number is dialled. It is logged and saved as a call record,
		// passed as both the second and third argument. IT_CallPhone is then opened with its
		// normalized form under the "call_phone" extra.
		String phNumber = AccountPrefs.getInstance(IT_TalkKeyBoard.this).getCallNumber();
		if (!phNumber.equals("")) {
			// 记录拨号信息
			LogFileWriter.appendLog("System TalkBorad", phNumber);
			// 保存电话记录信息保存到本地
			TelephonyUtils.saveCallRecord(IT_TalkKeyBoard.this, phNumber, phNumber);

			// 跳转到拨号界面
			Intent call = new Intent();
			call.setClass(IT_TalkKeyBoard.this, IT_CallPhone.class);
			call.putExtra("call_phone", TelephonyUtils.normalizePhoneNumber(phNumber));
			startActivity(call);
			// Clearing the stored number after launching the call screen means a later onCreate
			// finds "" and does not dial the same number again.
			AccountPrefs.getInstance(IT_TalkKeyBoard.this).setCallNumber("");
		}
	}

	private void initViews() {
		// 拨号键盘的高度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// The key area keeps a 135:636 height-to-width ratio in whole pixels. For example, a
		// 1080-pixel-wide display gives 1080*135/636 = 229 after integer division, and multiplying
		// before dividing avoids losing the fraction early.
		int keyboardHeight = width * 135 / 636;

		// 键盘显示部分
		keyLayout = (LinearLayout) findViewById(R.id.key_oper);
		// The height is written into the existing layout params during onCreate, before the first
		// layout pass, so the first measurement already uses it.
		keyLayout.getLayoutParams().height = keyboardHeight;

		phoneText = (TextView) findViewById(R.id.it_key_phone_text);
		nameText = (TextView) findViewById(R.id.it_key_name_text);
		phoneText.addTextChangedListener(createTextWatcher());

		keyOne = (Button) findViewById(R.id.key_one);
		// Each key gets its own TalkKeyBoardDigitClickListener instance.
		keyOne.setOnClickListener(createDigitListener());
		keyTwo = (Button) findViewById(R.id.key_two);
		keyTwo.setOnClickListener(createDigitListener());
		keyThree = (Button) findViewById(R.id.key_three);
		keyThree.setOnClickListener(createDigitListener());
		keyFour = (Button) findViewById(R.id.key_four);
		keyFour.setOnClickListener(createDigitListener());
		keyFive = (Button) findViewById(R.id.key_five);
		keyFive.setOnClickListener(createDigitListener());
		keySix = (Button) findViewById(R.id.key_six);
		keySix.setOnClickListener(createDigitListener());
		keySeven = (Button) findViewById(R.id.key_seven);
		keySeven.setOnClickListener(createDigitListener());
		keyEight = (Button) findViewById(R.id.key_eight);
		keyEight.setOnClickListener(createDigitListener());
		keyNine = (Button) findViewById(R.id.key_nine);
		keyNine.setOnClickListener(createDigitListener());
		keyStar = (Button) findViewById(R.id.key_star);
		keyStar.setOnClickListener(createDigitListener());
		keyZero = (Button) findViewById(R.id.key_zero);
		keyZero.setOnClickListener(createDigitListener());
		keyWell = (Button) findViewById(R.id.key_well);
		// 键盘区域，个别按钮处理
		keyWell.setOnClickListener(createActionListener());

		// The action keys each get a separate TalkKeyBoardActionClickListener, built with this
		// activity passed both as the screen and as the ActivityClickListener base activity.
		keyBack = (Button) findViewById(R.id.key_back);
		keyBack.setOnClickListener(createActionListener());

		keyCall = (Button) findViewById(R.id.key_call);
		keyCall.setOnClickListener(createActionListener());

		keyAdd = (Button) findViewById(R.id.key_add);
		keyAdd.setOnClickListener(createActionListener());
	}

	private TextWatcher createTextWatcher() {
		return new TalkKeyBoardTextWatcher(this);
	}

	private ActivityClickListener createActionListener() {
		return new TalkKeyBoardActionClickListener(this, this);
	}

	private View.OnClickListener createDigitListener() {
		return new TalkKeyBoardDigitClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// Starting the HOME category with NEW_TASK moves the user to the launcher. Because
		// super.onBackPressed is not called, the back key never finishes this screen.
		Intent goHome = new Intent(Intent.ACTION_MAIN, null);
		goHome.addCategory(Intent.CATEGORY_HOME);
		goHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(goHome);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before initViews, since findViewById only finds views of the
		// inflated layout. dialStoredNumber runs after the views are set up.
		setContentView(R.layout.it_talk_keyboard);
		initViews();
		dialStoredNumber();
	}
}
