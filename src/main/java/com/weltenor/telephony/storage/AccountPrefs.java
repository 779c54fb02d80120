/*
 * Reads and writes account settings in the private "setting" preferences file. getInstance hands
 * out one shared instance, and the SharedPreferences object and its editor are kept in static
 * fields. Each setter writes one key and commits immediately. Each getter returns an empty string
 * for a missing key.
 */
package com.weltenor.telephony.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class AccountPrefs {
    private static SharedPreferences prefs;
    private static AccountPrefs instance;
    private static SharedPreferences.Editor editor;

    /**
     * Public, and it reassigns the static prefs and editor each time it runs, so a direct
     * construction replaces the ones the shared instance uses.
     */
    public AccountPrefs(Context context) {
        prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * The first call creates the instance from its context. Later calls ignore their context and
     * return the same object. The check is not synchronized.
     */
    public static AccountPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AccountPrefs(context);
        }
        return instance;
    }

    public String getViopAccount() {
        return prefs.getString("viop_account", "");
    }

    public void setViopAccount(String account) {
        // commit writes synchronously on the calling thread before returning.
        editor.putString("viop_account", account).commit();
    }

    public String getVoipPassword() {
        return prefs.getString("voip_password", "");
    }

    public void setVoipPassword(String password) {
        editor.putString("voip_password", password).commit();
    }

    public String getViopToken() {
        return prefs.getString("viop_token", "");
    }

    public void setViopToken(String token) {
        editor.putString("viop_token", token).commit();
    }

    public String getCallNumber() {
        return prefs.getString("call_number", "");
    }

    public void setCallNumber(String number) {
        editor.putString("call_number", number).commit();
    }
}
