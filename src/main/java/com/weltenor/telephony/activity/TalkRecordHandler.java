/*
 * Acts on taps from the call-log list: message 0 redials the record's number and message 1 opens
 * its detail screen; each payload is a RecordEntity.
 */
package com.weltenor.telephony.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.weltenor.telephony.entity.RecordEntity;
import com.weltenor.telephony.pinyin.TelephonyUtils;

class TalkRecordHandler extends Handler {

  final IT_TalkRecord talkRecord;

  TalkRecordHandler(IT_TalkRecord talkRecord) {
    super();
    this.talkRecord = talkRecord;
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      case 0: {
        RecordEntity callRecord = (RecordEntity) message.obj;
        // Logs the redial as a new record before the call screen opens, reusing the stored name.
        TelephonyUtils.saveCallRecord(talkRecord, callRecord.getPhone(), callRecord.getName());
        Intent callIntent = new Intent();
        callIntent.setClass(talkRecord, IT_CallPhone.class);
        callIntent.putExtra("call_phone", callRecord.getPhone());
        callIntent.putExtra("call_name", callRecord.getName());
        talkRecord.startActivity(callIntent);
        break;
      }
      case 1: {
        RecordEntity record = (RecordEntity) message.obj;
        Intent intent = new Intent();
        intent.setClass(talkRecord, IT_RecordDetail.class);
        // Passing the entity as an extra needs RecordEntity to be Serializable or Parcelable; it
        // is sent under the record_entity key.
        intent.putExtra("record_entity", record);
        talkRecord.startActivity(intent);
        break;
      }
      default:
        break;
    }
  }
}
