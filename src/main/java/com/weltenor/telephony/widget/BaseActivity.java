/*
 * An Activity whose closeActivity simply calls finish.
 */
package com.weltenor.telephony.widget;

import android.app.Activity;

public class BaseActivity extends Activity {

	public void closeActivity() {
		finish();
	}
}
