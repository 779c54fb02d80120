/*
 * An ActivityGroup that declares no members of its own.
 */
package com.weltenor.telephony.widget;

import android.app.ActivityGroup;

public class TabGroupActivity extends ActivityGroup {
}
