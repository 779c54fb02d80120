/*
 * Places a call to the number from the call_phone extra and shows its outcome. onCreate fills the
 * views and immediately calls startCall, which starts a CallThread with the stored token and
 * account and statusHandler. handleCallStatus reacts to a JSON call reply. On code 200 it shows
 * the success state. On code 105 it moves to IT_CallSufficient. On code 104 it runs LoginTask with
 * handler. On any other code it shows the failure views. handleTokenResult reads a JSON token
 * reply, stores the new token and calls startCall again. onDestroy clears the messages still
 * queued on both handlers.
 */
package com.weltenor.telephony.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltenor.telephony.storage.AccountPrefs;
import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.activity.thread.CallThread;
import com.weltenor.telephony.activity.thread.LoginTask;
import com.weltenor.telephony.pinyin.PasswordEncoder;
import com.weltenor.telephony.pinyin.TelephonyUtils;
import com.weltenor.telephony.widget.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class IT_CallPhone extends BaseActivity {
    private TextView nameView, phoneView, addressView;
    TextView resultView, describeView;
    /**
     * Taken from the intent extras. callName may be null, and then the number is shown in its
     * place.
     */
    private String phoneNumber, callName;
    private Button callBackButton;
    private LinearLayout recallLayout, netTestLayout;
    /**
     * Package-visible, like resultView and describeView, which are the views the result methods
     * toggle.
     */
    LinearLayout callAfterLayout;

    /**
     * Handed to LoginTask in handleCallStatus and to the token login dialog in handleTokenResult.
     */
    private Handler handler = new CallPhoneHandler(this);

    /**
     * Handed to every CallThread that startCall creates.
     */
    private Handler statusHandler = new CallPhoneMessageHandler(this);


    /**
     * callBackButton starts hidden and is shown only by the result methods. The recall and
     * net-test areas each get their own CallPhoneClickListener instance.
     */
    private void initViews() {
        phoneNumber = getIntent().getStringExtra("call_phone");
        callName = getIntent().getStringExtra("call_name");
        nameView = (TextView) findViewById(R.id.call_name);
        if (callName != null) {
            nameView.setText(callName);
        } else {
            nameView.setText(phoneNumber);
        }
        phoneView = (TextView) findViewById(R.id.call_phone);
        addressView = (TextView) findViewById(R.id.call_address);
        addressView.setVisibility(View.GONE);
        phoneView.setText(phoneNumber);

        callBackButton = (Button) findViewById(R.id.call_back);
        callBackButton.setVisibility(View.GONE);
        callBackButton.setOnClickListener(createCallBackListener());

        recallLayout = (LinearLayout) findViewById(R.id.recall_linear);
        netTestLayout = (LinearLayout) findViewById(R.id.net_test_linear);
        recallLayout.setOnClickListener(createRecallListener());
        netTestLayout.setOnClickListener(createRecallListener());

        callAfterLayout = (LinearLayout) findViewById(R.id.call_after);
        resultView = (TextView) findViewById(R.id.call_result);
        describeView = (TextView) findViewById(R.id.call_describe);
    }

    private ActivityClickListener createRecallListener() {
        return new CallPhoneClickListener(this, this);
    }

    private ActivityClickListener createCallBackListener() {
        return new CallPhoneBackClickListener(this, this);
    }

    /**
     * Drops messages 1 to 3 from statusHandler and 253 to 255 from handler. Messages still queued
     * when the activity is destroyed are then not delivered to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        statusHandler.removeMessages(3);
        statusHandler.removeMessages(2);
        statusHandler.removeMessages(1);
        handler.removeMessages(253);
        handler.removeMessages(254);
        handler.removeMessages(255);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.it_call_phone);
        initViews();
        startCall();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Reads the account and token from AccountPrefs on every call. After handleTokenResult stores
     * a new token, the retry therefore uses it. Empty strings are sent when nothing is stored.
     */
    final void startCall() {
        String viopAccount = AccountPrefs.getInstance(IT_CallPhone.this)
                .getViopAccount();
        String token = AccountPrefs.getInstance(IT_CallPhone.this)
                .getViopToken();
        new CallThread(token, viopAccount, phoneNumber, statusHandler).start();
    }

    /**
     * On code 200 it reads content.token, saves it and calls startCall again. Any exception,
     * including a missing content or token field, is only printed.
     */
    protected void handleTokenResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            if (code.equals("200")) {
                JSONObject obj = json.getJSONObject("content");
                String tokenStr = obj.getString("token");
                AccountPrefs.getInstance(IT_CallPhone.this).setViopToken(
                        tokenStr);
                startCall();
            } else {
                // Code 102 also opens the token login dialog. The failure views below are shown
                // for every non-200 code, 102 included.
                if (code.equals("102")) {
                    TelephonyUtils.showTokenLoginDialog(IT_CallPhone.this,
                            handler);
                }
                callBackButton.setVisibility(View.VISIBLE);
                resultView.setText(R.string.call_failure);
                describeView.setVisibility(View.VISIBLE);
                callAfterLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The failure background is set for every non-200 code before the code is tested. A reply that
     * is not JSON, or that lacks code, is only printed and leaves the views unchanged.
     */
    protected void handleCallStatus(String status) {
        try {
            JSONObject json = new JSONObject(status);
            String code = json.getString("code");
            if (code.equals("200")) {
                describeView.setVisibility(View.GONE);
                callAfterLayout.setVisibility(View.GONE);
                callBackButton.setVisibility(View.VISIBLE);
                callBackButton.setBackgroundResource(R.drawable.success_back_btn);
                resultView.setText(R.string.call_success);
            } else {
                callBackButton.setBackgroundResource(R.drawable.failure_back_btn);
                if (code.equals("105")) { // 余额不足
                    // Passes the same callee extras on and then finishes, so this screen is not
                    // left under IT_CallSufficient in the back stack.
                    Intent rechargeIntent = new Intent(IT_CallPhone.this,
                            IT_CallSufficient.class);
                    rechargeIntent.putExtra("call_phone", phoneNumber);
                    rechargeIntent.putExtra("call_name", callName);
                    startActivity(rechargeIntent);
                    finish();
                } else if (code.equals("104")) {
                    String account = AccountPrefs
                            .getInstance(IT_CallPhone.this).getViopAccount();
                    // The stored password is passed through PasswordEncoder.encode before
                    // LoginTask receives it. The task reports to handler, whose messages onDestroy
                    // clears.
                    String pwd = PasswordEncoder
                            .encode(AccountPrefs.getInstance(IT_CallPhone.this)
                                    .getVoipPassword());
                    new LoginTask(IT_CallPhone.this, account, pwd, handler,
                            false).start();
                } else {
                    callBackButton.setVisibility(View.VISIBLE);
                    resultView.setText(R.string.call_failure);
                    describeView.setVisibility(View.VISIBLE);
                    callAfterLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
