/*
 * Lists the device's phone contacts with pinyin keys for sorting and searching. onCreate registers
 * a receiver for contact_broad_action and builds the views. If the intent carries a contact_flag
 * list, that list feeds a ContactsAdapter and the SideBar at once; otherwise a progress dialog is
 * shown. loadContacts queries the contacts provider, optionally filtered by name, and returns
 * PhoneContactor entries whose sort and search keys are the lowercased pinyin of the display name.
 * The search field's watcher, the side bar callback, the add listener and the fade animation
 * listener are all built with this activity.
 */
package com.weltenor.telephony.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weltenor.telephony.activity.adapter.ContactsAdapter;
import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.entity.PhoneContactor;
import com.weltenor.telephony.pinyin.LegacyPinyinHelper;
import com.weltenor.telephony.pinyin.LogFileWriter;
import com.weltenor.telephony.pinyin.PinyinHelper;
import com.weltenor.telephony.pinyin.PinyinToken;
import com.weltenor.telephony.pinyin.ResultCallback;
import com.weltenor.telephony.widget.SideBar;
import com.weltenor.telephony.widget.BaseActivity;

import java.util.ArrayList;

public class IT_Contacts extends BaseActivity {
    ListView listView;
    private EditText searchEdit;
    private Button addButton;
    /**
     * Raw list taken from the contact_flag parcelable extra. It is null when the extra is absent.
     */
    ArrayList flagList;
    SideBar sideBar;
    TextView symbolText;
    ProgressDialog progressDialog;
    /**
     * Created in onCreate and unregistered in onDestroy. This pairing keeps registration balanced
     * over the activity's lifetime.
     */
    private ContactBroadcastReceiver receiver;
    ContactsAdapter adapter;

    Animation fadeAnimation;

    /**
     * Shared with the adapter, so the adapter and this activity post to the same handler.
     */
    Handler handler = new ContactsHandler(this);

    /**
     * searchText must not be null, because equals is called on it. The cursor is walked to its end
     * and closed before returning. The list holds only rows that have a phone number, in provider
     * order, since no sort order is requested.
     */
    final ArrayList loadContacts(String searchText) {
        ArrayList mItemArray = new ArrayList();
        ContentResolver mResolver = getContentResolver();
        String[] columns = new String[] {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID };
        // The search text is wrapped in percent signs and bound as an argument, so it matches
        // anywhere in the display name. For example, ab becomes %ab% and matches "Abby" or "Bab".
        String queryText = "display_name like ?";
        String[] queryArgs = new String[] { "%" + searchText + "%" };
        // An empty search text queries every phone row with no selection.
        Cursor mCursor = searchText.equals("") ? mResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns,
                null, null, null) : mResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns,
                queryText, queryArgs, null);
        while (mCursor.moveToNext()) {
            PhoneContactor contactor = new PhoneContactor();
            String displayName = mCursor.getString(mCursor
                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String phoneNumber = mCursor
                    .getString(mCursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

            // Rows without a number are skipped, so the result can have fewer entries than the
            // cursor has rows.
            if (!TextUtils.isEmpty(phoneNumber)) {
                contactor.setName(displayName);
                contactor.setNumber(phoneNumber);

                ArrayList hanyuList;
                StringBuffer buffer;
                String last_val;

                // Build.VERSION.SDK is the API level as a string. Levels above HONEYCOMB_MR2,
                // which is 13, take the PinyinHelper branch.
                int SDK_INT = Integer.valueOf(android.os.Build.VERSION.SDK);
                LogFileWriter.appendLog("SDK", "" + SDK_INT);

                // Newer platforms use PinyinHelper, older ones the legacy converter
                if(SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
                	hanyuList = PinyinHelper.getInstance().getTokens(displayName);
                    buffer =new StringBuffer();
                    for(int i=0;i<hanyuList.size();i++)
                    {
                        last_val=((PinyinToken)hanyuList.get(i)).pinyin;
                        buffer = buffer.append(last_val);
                    }
                } else {
                	hanyuList = LegacyPinyinHelper.getInstance().getTokens(displayName);
                	buffer =new StringBuffer();
                	for(int i=0;i<hanyuList.size();i++)
                    {
                        last_val=((PinyinToken)hanyuList.get(i)).pinyin;
                        buffer = buffer.append(last_val);
                    }
                }
                // The pinyin of all tokens is joined in order and then lowercased. The same string
                // becomes both the sort key and the search key. For example, tokens with pinyin Li
                // and Ming give liming.
                final String pinyin=buffer.toString().toLowerCase();
                contactor.setSortKey(pinyin);
                contactor.setSearchKey(pinyin);
                mItemArray.add(contactor);
            }
        }
        mCursor.close();
        return mItemArray;
    }

    private void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgress(0);
        progressDialog.setTitle(R.string.prompt);
        progressDialog.setMessage(getResources().getString(
                R.string.contact_adding));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void bindSearch() {
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Sends the user to the home screen instead of finishing, so this activity stays alive in its
     * task.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.it_talk_contacts);
        receiver = new ContactBroadcastReceiver(IT_Contacts.this);
        registerReceiver(receiver, new IntentFilter("contact_broad_action"));
        initViews();
        bindSearch();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.myListView);

        // sideBar
        sideBar = (SideBar) findViewById(R.id.sideBar);
        // When the list is present, the adapter is built immediately. When it is absent, only the
        // progress dialog is shown, and listView has no adapter yet.
        flagList = getIntent().getParcelableArrayListExtra("contact_flag");
        if (flagList != null) {
            adapter = new ContactsAdapter(IT_Contacts.this, flagList, handler);
            listView.setAdapter(adapter);
            sideBar.setListView(listView);
        } else {
            showProgress();
        }
        addButton = (Button) findViewById(R.id.it_contact_add);
        addButton.setOnClickListener(createAddListener());

        searchEdit = (EditText) findViewById(R.id.contacts_search_edit);
        symbolText = (TextView) findViewById(R.id.symbol_text);
        symbolText.setVisibility(View.GONE);
        sideBar.setCallback(createVoipInterface());

        // Fades from full opacity to 0.1 over 1000 ms, and its listener receives this activity.
        fadeAnimation = new AlphaAnimation(1.0f, 0.1f);
        fadeAnimation.setDuration(1000);
        fadeAnimation.setAnimationListener(new ContactsAnimationListener(this));
    }

    private ResultCallback createVoipInterface() {
        return new ContactsTextCallback(this);
    }

    private ActivityClickListener createAddListener() {
        return new AddClickListener(this, this);
    }

    /**
     * Re-enables touch focus on the search field, which onPause disables and clears.
     */
    @Override
    protected void onResume() {
        super.onResume();
        searchEdit.setFocusableInTouchMode(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        searchEdit.setFocusableInTouchMode(false);
        searchEdit.clearFocus();
    }

}
