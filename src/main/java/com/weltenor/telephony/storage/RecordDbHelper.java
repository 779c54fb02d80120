/*
 * Opens the ITRecord.db SQLite database at version 1 and creates the recordata table on first use.
 * Subclasses choose a readable or writable handle with getDatabase and release handles and cursors
 * through the close helpers. The close helpers ignore null and log any exception instead of
 * throwing.
 */
package com.weltenor.telephony.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class RecordDbHelper extends SQLiteOpenHelper {

    public RecordDbHelper(Context context) {
        super(context, "ITRecord.db", null, 1);
    }

    // 2 opens a readable database, any other flag a writable one
    protected SQLiteDatabase getDatabase(int flag) {
        SQLiteDatabase db;
        if (flag == 2) {
            db = getReadableDatabase();
        } else {
            db = getWritableDatabase();
        }
        return db;
    }

    /**
     * A null cursor is skipped. A failing close is logged and not rethrown, so callers in finally
     * blocks are not interrupted.
     */
    protected void closeCursor(Cursor cursor) {
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("MHealthDb", "Cursor close exception");
        }
    }

    protected void closeDatabase(SQLiteDatabase db) {
        try {
            if (db != null) {
                db.close();
            }
        } catch (Exception e) {
            Log.e("MHealthDb", "SQLiteDatabase close exception");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id autoincrements, which gives each record a growing key that RecordDao sorts by. The
        // other four columns hold text.
        db.execSQL("create table recordata(id INTEGER PRIMARY KEY AUTOINCREMENT,record_name varchar(17),record_number varchar(22),incoming varchar(8),record_time varchar(17))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists recordata");
    }

}
