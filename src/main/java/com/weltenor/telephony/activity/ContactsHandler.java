/*
 * Carries out contacts-screen messages against an IT_Contacts activity: codes 255 and 254 install
 * a new contact list and adapter, code 0 saves a call record and opens IT_CallPhone, and code 2
 * opens IT_ContactDetail. Each case reads or replaces the activity's fields directly, so the list,
 * adapter, list view and side bar are state shared with the activity. Adapters built here are
 * given the activity's handler field, and their row listeners send codes 0 and 2 through it.
 */
package com.weltenor.telephony.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.weltenor.telephony.activity.adapter.ContactsAdapter;
import com.weltenor.telephony.entity.PhoneContactor;
import com.weltenor.telephony.pinyin.ContactComparator;
import com.weltenor.telephony.pinyin.TelephonyUtils;

import java.util.ArrayList;
import java.util.Collections;

class ContactsHandler extends Handler {
    final IT_Contacts contacts;

    ContactsHandler(IT_Contacts contacts) {
        this.contacts = contacts;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // reload the contacts for the given query and sort them
        case 255:
            // The loaded list is sorted before binding because the adapter draws a header wherever
            // a row's upper-cased first sort-key character differs from the previous row's.
            contacts.flagList = contacts.loadContacts((String) msg.obj);
            ContactComparator myComparator = new ContactComparator();
            Collections.sort(contacts.flagList, myComparator);
            contacts.adapter = new ContactsAdapter(contacts, contacts.flagList,
                    contacts.handler);
            contacts.listView.setAdapter(contacts.adapter);
            contacts.sideBar.setListView(contacts.listView);
            break;
        // contacts loaded, show them
        case 254:
            if (contacts.progressDialog != null && contacts.progressDialog.isShowing()) {
                contacts.progressDialog.dismiss();
            }
            // The old list is emptied before the field points at the new one. The incoming list is
            // not sorted here, so it must already be in sort-key order for each letter's header to
            // appear once.
            if (contacts.flagList != null)
                contacts.flagList.clear();
            contacts.flagList = (ArrayList) msg.obj;
            contacts.adapter = new ContactsAdapter(contacts, contacts.flagList,
                    contacts.handler);
            contacts.listView.setAdapter(contacts.adapter);
            contacts.sideBar.setListView(contacts.listView);
            break;
        // call the contact
        case 0:
            PhoneContactor phoneContactor = (PhoneContactor) msg.obj;
            // The call record gets the raw getPhone() value. Only the Intent extra below is normalized.
            TelephonyUtils.saveCallRecord(contacts, phoneContactor.getPhone(), phoneContactor.getName());
            Intent intent = new Intent();
            String phone = phoneContactor.getPhone();
            intent.setClass(contacts, IT_CallPhone.class);
            intent.putExtra("call_phone", TelephonyUtils.normalizePhoneNumber(phone));
            intent.putExtra("call_name", phoneContactor.getName());
            
            contacts.startActivity(intent);
            break;
        // open the contact's details
        case 2:
            PhoneContactor phoneDetail = (PhoneContactor) msg.obj;
            Intent detail = new Intent();
            detail.setClass(contacts, IT_ContactDetail.class);
            // Unlike case 0, opening the details saves no call record.
            detail.putExtra("call_phone", TelephonyUtils.normalizePhoneNumber(phoneDetail.getPhone()));
            detail.putExtra("call_name", phoneDetail.getName());
            
            contacts.startActivity(detail);
            break;
        default:
            break;
        }
    }
}
