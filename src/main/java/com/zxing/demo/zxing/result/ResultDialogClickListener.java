/*
 * Every button, whatever its which value, is handled the same way: the dialog is dismissed and
 * nothing else happens.
 */
package com.zxing.demo.zxing.result;

import android.content.DialogInterface;

/**
 * 结果对话框按钮的点击：关闭对话框
 */
final class ResultDialogClickListener implements DialogInterface.OnClickListener {

    final ResultHandler handler;

    ResultDialogClickListener(ResultHandler resultHandler) {
        handler = resultHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
