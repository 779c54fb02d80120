/*
 * Lets the user recharge the stored account with a card number and card password. onCreate
 * inflates the layout, and initViews wires the back and balance buttons to click listeners, hides
 * the register button and sets the title. submitRecharge checks both fields, shows a blocking
 * spinner and starts a RechargeThread that receives handler. handleResponse turns a JSON reply
 * into a success or error dialog, and each dialog's dismiss listener receives this activity.
 */
package com.weltenor.telephony.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weltenor.telephony.storage.AccountPrefs;
import com.weltenor.telephony.activity.thread.RechargeThread;
import com.weltenor.telephony.widget.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DedicateRecharge extends BaseActivity {

    private Button backButton, registerButton, balanceButton;
    private EditText cardInput, passwordInput;
    private TextView titleView;

    /**
     * Created when the field is initialized, with this activity as its argument. It therefore
     * exists before onCreate and can be handed to every RechargeThread that submitRecharge starts.
     */
    private Handler handler = new DedicateRechargeHandler(this);
    /**
     * Package-visible. Each showProgress call replaces it with a new spinner dialog that the user
     * cannot cancel.
     */
    ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void initViews() {
        backButton = (Button) findViewById(R.id.it_back);
        backButton.setOnClickListener(createClickListener());

        registerButton = (Button) findViewById(R.id.it_register);
        registerButton.setVisibility(View.GONE);

        titleView = (TextView) findViewById(R.id.it_title);
        titleView.setText(R.string.recharge_dec);

        balanceButton = (Button) findViewById(R.id.balance_btn);
        balanceButton.setOnClickListener(createClickListener());

        cardInput = (EditText) findViewById(R.id.input_card_edit);
        passwordInput = (EditText) findViewById(R.id.input_card_pwd_edit);
    }

    /**
     * Each call builds a fresh listener, so the back and balance buttons get separate instances.
     * Both constructor arguments are this activity.
     */
    private View.OnClickListener createClickListener() {
        return new DedicateRechargeClickListener(this, this);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.hi_recharge_detail);

        initViews();
    }

    private void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.prompt);
        progressDialog.setMessage(getResources().getString(R.string.http_requesting));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Both fields are trimmed first, so input made only of spaces counts as empty and shows the
     * error toast instead of sending a request. The phone comes from AccountPrefs and is an empty
     * string when no account is stored.
     */
    protected void submitRecharge() {
        String cardNumber = cardInput.getText().toString().trim();
        String cardPwd = passwordInput.getText().toString().trim();
        String phone = AccountPrefs.getInstance(DedicateRecharge.this)
                .getViopAccount();
        if (!cardNumber.equals("") && !cardPwd.equals("")) {
            showProgress();
            new RechargeThread(phone, cardNumber, cardPwd, handler).start();
        } else {
            Toast toast = Toast.makeText(DedicateRecharge.this,
                    R.string.recharge_error, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Expects a JSON object with a string code. Code 200 shows the success message; any other code
     * shows the reply's desc text. A reply that is not JSON, or that lacks code or lacks desc on a
     * non-200 code, throws JSONException, which is only printed, so no dialog appears.
     */
    protected void handleResponse(String result) {
        try {
            JSONObject response = new JSONObject(result);
            String code = response.getString("code");
            if (code.equals("200")) {
                new AlertDialog.Builder(DedicateRecharge.this)
                        .setTitle(R.string.prompt)
                        .setMessage(
                                getResources()
                                        .getText(R.string.recharge_success))
                        .setPositiveButton(R.string.ok,
                                new DedicateRechargeDismissListener(this))
                        .setCancelable(false).show();
            } else {
                String desc = response.getString("desc");
                new AlertDialog.Builder(DedicateRecharge.this)
                        .setTitle(R.string.prompt).setMessage(desc)
                        .setPositiveButton(R.string.ok,
                                new DedicateRechargeFailureDismissListener(this))
                        .setCancelable(false).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
