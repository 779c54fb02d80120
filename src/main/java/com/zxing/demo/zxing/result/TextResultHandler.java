/*
 * Concrete handler for any parsed result. It adds only the title resource R.string.result_text to
 * the base class behaviour, and its buttons array is empty.
 */
package com.zxing.demo.zxing.result;

import android.app.Activity;

import com.google.zxing.client.result.ParsedResult;
import com.weltenor.telephony.activity.R;

/**
 * 文本扫描结果 handler
 */
public final class TextResultHandler extends ResultHandler {

    private static final int[] buttons = new int[0];

    public TextResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
    }

    @Override
    public int getTitleResId() {
        return R.string.result_text;
    }

}
