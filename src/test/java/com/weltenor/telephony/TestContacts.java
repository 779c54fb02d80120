package com.weltenor.telephony;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test-side contacts provider (authority com.android.contacts; Robolectric has none): raw contacts and their
 * data rows in an in-memory SQLite database, and the phone view the app reads through Phone.CONTENT_URI.
 */
public class TestContacts extends ContentProvider {
	/** The database of the provider installed last, closed when the next test installs a fresh one. */
	private static SQLiteDatabase db;

	/** Registers a fresh, empty provider for the current test. */
	public static TestContacts install() {
		return Robolectric.setupContentProvider(TestContacts.class, ContactsContract.AUTHORITY);
	}

	/** Adds a contact with one mobile number the way a contacts app does: a raw contact, its name row, its phone row;
	 * returns the contact id (here the raw contact's id). */
	public static long add(String name, String number) {
		ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues values = new ContentValues();
		// An empty insert is enough: the row only needs its generated id.
		long id = ContentUris.parseId(cr.insert(RawContacts.CONTENT_URI, values));
		// The same ContentValues is reused, so the raw contact id set here is also carried into
		// the phone row.
		values.put(Data.RAW_CONTACT_ID, id);
		values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		values.put(StructuredName.DISPLAY_NAME, name);
		cr.insert(Data.CONTENT_URI, values);
		values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		// DISPLAY_NAME and NUMBER are both data1, and TYPE is data2, the columns the data table
		// has.
		values.remove(StructuredName.DISPLAY_NAME);
		values.put(Phone.NUMBER, number);
		values.put(Phone.TYPE, Phone.TYPE_MOBILE);
		cr.insert(Data.CONTENT_URI, values);
		return id;
	}

	@Override
	public boolean onCreate() {
		// Only one provider is live at a time; the previous test's database is closed first.
		if (db != null) {
			db.close();
		}
		// A null name gives an in-memory database, so every install starts empty.
		db = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase d) {
				// raw_contacts holds only its id; a contact's name and numbers are rows in data.
				d.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
				d.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT,"
						+ " data1 TEXT, data2 TEXT, data3 TEXT)");
				// One row per phone data row, with the name taken from the same raw contact's name
				// row. The LEFT JOIN keeps numbers that have no name, with a null display_name.
				// contact_id equals the raw contact id, and photo_id is always NULL.
				d.execSQL("CREATE VIEW phones AS SELECT p._id AS _id, p.raw_contact_id AS raw_contact_id,"
						+ " p.raw_contact_id AS contact_id, n.data1 AS display_name, n.data1 AS sort_key, p.mimetype AS mimetype,"
						+ " p.data1 AS data1, p.data2 AS data2, p.data3 AS data3, NULL AS photo_id"
						+ " FROM data p LEFT JOIN data n ON n.raw_contact_id = p.raw_contact_id AND n.mimetype = '"
						+ StructuredName.CONTENT_ITEM_TYPE + "' WHERE p.mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'");
			}

			@Override
			public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
		return true;
	}

	/** raw_contacts, data, data/phones (the view) by the URI's path. */
	private static String table(Uri uri) {
		String path = uri.getPath().substring(1);
		if (path.equals("raw_contacts") || path.equals("data")) {
			return path;
		}
		if (path.equals("data/phones")) {
			return "phones";
		}
		throw new IllegalArgumentException("TestContacts does not serve " + uri);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		return db.query(table(uri), projection, selection, args, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// "_id" as the null-column hack lets the empty ContentValues from add() insert a raw
		// contact row.
		long id = db.insert(table(uri), "_id", values);
		// Robolectric tells only observers of the notified URI or of a parent of it, so the phone list URI is notified
		getContext().getContentResolver().notifyChange(Phone.CONTENT_URI, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		// Updates send no change notification; only insert and delete notify.
		return db.update(table(uri), values, selection, args);
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		int n = db.delete(table(uri), selection, args);
		getContext().getContentResolver().notifyChange(Phone.CONTENT_URI, null);
		return n;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
