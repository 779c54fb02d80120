/*
 * Collects a phone number and reports the outcome of a request made with it. onCreate inflates the
 * layout. initViews relabels the shared header, turning the register button into a confirm button
 * and setting the title, and bindListeners then attaches the back and submit listeners, both built
 * with this activity. handleResponse turns a JSON reply into a dialog: the success text for code
 * 200, the reply's desc otherwise, and a shared request-failure dialog when parsing fails.
 */
package com.weltenor.telephony.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weltenor.telephony.widget.BaseActivity;
import com.weltenor.telephony.pinyin.TelephonyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwd extends BaseActivity {

    private Button backButton, confirmButton;
    private TextView titleView;
    /**
     * Package-visible, like handler, unlike the private header views, so other classes in this
     * package can reach it.
     */
    EditText phoneInput;
    Handler handler = new ForgetPwdHandler(this);

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Must run after initViews, because it dereferences the buttons that initViews looks up.
     */
    private void bindListeners() {
        backButton.setOnClickListener(new ForgetPwdBackClickListener(this, this));
        confirmButton.setOnClickListener(new ForgetPwdSubmitClickListener(this, this));
    }

    private void initViews() {
        backButton = (Button) findViewById(R.id.it_back);

        confirmButton = (Button) findViewById(R.id.it_register);
        confirmButton.setText(R.string.confirm);

        titleView = (TextView) findViewById(R.id.it_title);
        titleView.setText(R.string.forget_title);

        phoneInput = (EditText) findViewById(R.id.phone_edit);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.it_forget);

        initViews();
        bindListeners();
    }

    /**
     * A non-200 reply that lacks desc also throws JSONException. It lands in the catch, which,
     * unlike DedicateRecharge, shows TelephonyUtils' request-failure dialog in addition to
     * printing the trace.
     */
    protected void handleResponse(String result) {
        try {
            JSONObject response = new JSONObject(result);
            String code = response.getString("code");
            if (code.equals("200")) {
                new AlertDialog.Builder(ForgetPwd.this)
                        .setTitle(R.string.prompt)
                        .setMessage(
                                getResources().getText(
                                        R.string.forget_sms_success))
                        .setPositiveButton(R.string.ok,
                                new ForgetPwdDialogDismissListener(this))
                        .setCancelable(false).show();
            } else {
                String desc = response.getString("desc");
                new AlertDialog.Builder(ForgetPwd.this)
                        .setTitle(R.string.prompt).setMessage(desc)
                        .setPositiveButton(R.string.ok,
                                new ForgetPwdAlertDismissListener(this))
                        .setCancelable(false).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            TelephonyUtils.showRequestFailureDialog(this);
        }
    }

}
