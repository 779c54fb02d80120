/*
 * Shows a payment page in a WebView for the stored account. onCreate reads the charge_type extra
 * before calling initWebView, because buildPayUrl, which initWebView calls, picks the page by that
 * value. The account is wrapped in a JSON object, encrypted with Crypto and URL-encoded. The
 * WebView is given the resulting URL and a client built with this activity, and JavaScript is
 * enabled. bindListeners blanks the title and hides the unused header button.
 */
package com.weltenor.telephony.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltenor.telephony.storage.AccountPrefs;
import com.weltenor.telephony.pinyin.Crypto;
import com.weltenor.telephony.widget.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONStringer;

public class IT_AlipayRecharge extends BaseActivity {
    /**
     * Set once in onCreate from the charge_type extra. The exact value alipy selects the first
     * page; any other value selects the second.
     */
    private String chargeType;
    private WebView webView;
    ProgressBar progressBar;

    @Override
    public void onBackPressed() {
        finish();
    }

    private void bindListeners() {
        ((Button) findViewById(R.id.it_back))
                .setOnClickListener(new AlipayRechargeBackClickListener(this, this));
        ((TextView) findViewById(R.id.it_title)).setText("");
        findViewById(R.id.it_register).setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.it_recharge_alipay);
        chargeType = getIntent().getStringExtra("charge_type");
        initWebView();
        bindListeners();
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.alipay_webview);
        progressBar = (ProgressBar) findViewById(R.id.progressbar01);
        progressBar.setVisibility(View.GONE);
        webView.loadUrl(buildPayUrl());
        webView.setWebViewClient(new AlipayRechargeWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollbarOverlay(true);
    }

    // The account is encrypted and passed in the URL fragment
    private String buildPayUrl() {
        String account = AccountPrefs.getInstance(IT_AlipayRecharge.this)
                .getViopAccount();
        // Stays empty if any step below throws. The method then returns an empty string, because
        // nothing is appended when encode is empty.
        String encode = "";
        try {
            // Builds the object {"u": account}. When no account is stored, u is an empty string.
            String tempStr = new JSONStringer().object().key("u")
                    .value(account).endObject().toString();
            tempStr = Crypto.encrypt(tempStr, "ENCRYPTION_KEY");
            encode = URLEncoder.encode(tempStr, "utf-8");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuffer url = new StringBuffer();
        if (!encode.equals("")) {
            // chargeType is read only when encoding succeeded. A missing extra leaves it null, and
            // equals would then throw NullPointerException here.
            if (chargeType.equals("alipy")) {
                url.append("http://pay.example/aliwap.jsp#").append(encode);
            } else {
                url.append("http://pay.example/cardpay.jsp#").append(encode);
            }
        }
        return url.toString();
    }

}
