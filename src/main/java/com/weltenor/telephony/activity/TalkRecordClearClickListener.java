/*
 * Empties the call log in three steps: the list in memory, the stored records through RecordDao,
 * then the adapter refresh.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.storage.RecordDao;

class TalkRecordClearClickListener extends ActivityClickListener {

  final IT_TalkRecord talkRecord;

  TalkRecordClearClickListener(IT_TalkRecord talkRecord, Activity activity) {
    super(activity);
    this.talkRecord = talkRecord;
  }

  @Override
  public void onViewClick(View view) {
    // A null or empty list skips everything, including the clearing of stored records.
    if (talkRecord.records != null && talkRecord.records.size() > 0) {
      talkRecord.records.clear();
      RecordDao.getInstance(talkRecord).clearRecords();
      // Notified after clearing so the list view redraws empty.
      talkRecord.adapter.notifyDataSetChanged();
    }
  }
}
