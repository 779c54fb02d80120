/*
 * Closes the owning AdDetailView's dialog on click. The isShowing check makes a click on an
 * already closed dialog do nothing.
 */
package net.jalnedor.appdriver.sdk;

import android.view.View;

class DismissClickListener
        implements android.view.View.OnClickListener {

    final AdDetailView owner;

    /**
     * 关闭当前窗口
     */
    DismissClickListener(AdDetailView detail) {
        owner = detail;
    }

    @Override
    public void onClick(View view) {
        if (owner.dialog.isShowing())
            owner.dialog.dismiss();
    }
}
