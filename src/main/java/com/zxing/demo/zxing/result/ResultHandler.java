/*
 * Abstract base for acting on a decoded barcode. A subclass is built from the activity and the
 * ZXing ParsedResult, supplies its title resource, and uses the shared helpers here to show the
 * text and start intents. The constructor reads the custom product search preference once, so a
 * later change to that setting does not reach an existing handler.
 */
package com.zxing.demo.zxing.result;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.Result;
import com.weltenor.telephony.activity.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 通过zxing来解析结果
 */
public abstract class ResultHandler {

    /**
     * Both patterns give compact text: a four-digit year, then month and day, and in the second
     * form a literal T followed by hours, minutes and seconds.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");
    private static final DateFormat DATE_TIME_FORMAT =
            new SimpleDateFormat("yyyyMMdd'T'HHmmss");
    private final Result rawResult;
    private final ParsedResult result;
    private final Activity activity;
    private final String productSearch;
    private final DialogInterface.OnClickListener clickListener = new ResultDialogClickListener(this);

    ResultHandler(Activity activity, ParsedResult result) {
        // rawResult stays null on this path.
        this(activity, result, null);
    }

    ResultHandler(Activity activity, ParsedResult result, Result rawResult) {
        this.result = result;
        this.activity = activity;
        this.rawResult = rawResult;
        productSearch = readProductSearchPreference();
    }

    private String readProductSearchPreference() {
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(activity);
        String product = prefs.getString("preferences_custom_product_search", null);
        // A missing or whitespace-only value becomes null. Anything else is returned untrimmed, so
        // "  " gives null while " x " gives " x ".
        return product == null || product.trim().length() != 0 ? product : null;
    }

    public abstract int getTitleResId();

    /**
     * Get the result of a barcode format
     *
     * @return The contents of the barcode.
     */
    public CharSequence getDisplayText() {
        // Carriage returns are dropped so CRLF line ends show as single breaks: "a\r\nb" becomes
        // "a\nb".
        return result.getDisplayResult().replace("\r", "");
    }

    void launchIntent(Intent intent) {
        // A null intent is ignored silently.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.app_name);
                builder.setMessage(R.string.msg_intent_failed);
                builder.setPositiveButton(R.string.button_ok, null);
                builder.show();
            }
        }
    }
}
