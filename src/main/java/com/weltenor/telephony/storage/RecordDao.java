/*
 * Stores and reads call records in the recordata table through the helper from RecordDbHelper.
 * getInstance returns one shared DAO. Writes open a writable database, change it and close it in a
 * finally block. getRecords runs a raw query through queryCursor on a readable database and
 * converts the rows into RecordEntity objects with readRecords. All three public operations
 * synchronize on the same string literal, so they never run at the same time.
 */
package com.weltenor.telephony.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltenor.telephony.entity.RecordEntity;

import java.util.ArrayList;
import java.util.List;

public class RecordDao extends RecordDbHelper {
    private static RecordDao instance;

    public RecordDao(Context context) {
        super(context);
    }

    public static RecordDao getInstance(Context context) {
        if (instance == null) {
            instance = new RecordDao(context);
        }
        return instance;
    }

    /**
     * Uses do-while, so the cursor must already be positioned on a valid row. getRecords ensures
     * this by checking getCount and calling moveToFirst. Each row gives one RecordEntity with its
     * four text columns.
     */
    private List readRecords(Cursor query, List list) {
        do {
            RecordEntity record = new RecordEntity();
            record.setRecordName(query.getString(query.getColumnIndex("record_name")));
            record.setRecordNumber(query.getString(query.getColumnIndex("record_number")));
            record.setIncoming(query.getString(query.getColumnIndex("incoming")));
            record.setRecordTime(query.getString(query.getColumnIndex("record_time")));
            list.add(record);
        } while (query.moveToNext());
        return list;
    }

    /**
     * Returns the cursor open. The caller must close it, as getRecords does through closeCursor.
     */
    public Cursor queryCursor(String sql, String[] selectionArgs) {
        return getDatabase(2).rawQuery(sql, selectionArgs);
    }

    public void clearRecords() {
        // String literals are interned, so every block synchronized on "LOCK" shares a single
        // monitor.
        synchronized ("LOCK") {
            SQLiteDatabase database = getDatabase(1);
            try {
                database.delete("recordata", null, null);
            } finally {
                closeDatabase(database);
            }
        }
    }

    public void insertRecord(RecordEntity record) {
        // A null record is ignored without opening the database.
        if (record != null) {
            synchronized ("LOCK") {
                SQLiteDatabase database = getDatabase(1);
                try {
                    ContentValues values = new ContentValues();
                    values.put("record_name", record.getRecordName());
                    values.put("record_number", record.getRecordNumber());
                    values.put("incoming", record.getIncoming());
                    values.put("record_time", record.getRecordTime());
                    database.insert("recordata", null, values);
                    values.clear();
                } finally {
                    closeDatabase(database);
                }
            }
        }
    }

    /**
     * Returns records newest first, since higher autoincrement ids sort first. When the table is
     * empty it returns null rather than an empty list.
     */
    public List getRecords() {
        synchronized ("LOCK") {
            List result = null;
            String queryString = "select * from recordata order by id desc";
            Cursor records = queryCursor(queryString, null);
            if (records != null && records.getCount() > 0) {
                result = new ArrayList();
                records.moveToFirst();
                readRecords(records, result);
            }
            closeCursor(records);
            return result;
        }
    }

}
