/*
 * Static helpers for the dialer: seeding a contact in the system contacts provider, prompting a
 * token re-login, storing outgoing call records, matching and normalizing number strings,
 * extracting an id from a link, and showing error dialogs. The dialog buttons go to small
 * listeners in this package. The login button goes to TokenLoginClickListener, which saves the
 * entered account to AccountPrefs and starts a login.
 */
package com.weltenor.telephony.pinyin;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContacts;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.weltenor.telephony.activity.R;
import com.weltenor.telephony.entity.RecordEntity;
import com.weltenor.telephony.storage.AccountPrefs;
import com.weltenor.telephony.storage.RecordDao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class TelephonyUtils {

	/**
	 * Returns early if any phone row matches either of two literal numbers. Otherwise it creates a
	 * raw contact and attaches a name row and two mobile-number rows through the Data table.
	 */
	public static void ensureServiceContact(Context context) {
		ContentResolver cr = context.getContentResolver();
		Cursor phones = context.getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
				"data1 = '055500000000' or data1 = '15500000000 '", null,
				"display_name");
		// The cursor is closed on both paths, and a null cursor counts as no match, so the contact
		// is inserted.
		if (phones != null && phones.getCount() > 0) {
			phones.close();
			return;
		}
		if (phones != null) {
			phones.close();
		}
		ContentValues values = new ContentValues();
		// An empty ContentValues still creates a raw contact; the id parsed from the returned URI
		// links the Data rows below.
		Uri rawContactUri = cr.insert(RawContacts.CONTENT_URI, values);
		long rawContactId = ContentUris.parseId(rawContactUri);
		// 向data表插入姓名数据
		values.clear();
		values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
		values.put(ContactsContract.Data.MIMETYPE,
				StructuredName.CONTENT_ITEM_TYPE);
		values.put(StructuredName.DISPLAY_NAME, "");
		cr.insert(ContactsContract.Data.CONTENT_URI, values);
		// 向data表插入电话数据
		values.clear();
		values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
		values.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		values.put(Phone.NUMBER, "");
		values.put(Phone.TYPE, Phone.TYPE_MOBILE);
		cr.insert(ContactsContract.Data.CONTENT_URI, values);
		// values is cleared before each row so that no column from the previous row carries into
		// the next insert.
		values.clear();
		values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
		values.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		values.put(Phone.NUMBER, "");
		values.put(Phone.TYPE, Phone.TYPE_MOBILE);
		cr.insert(ContactsContract.Data.CONTENT_URI, values);
	}

	/**
	 * Prefills the account and password from AccountPrefs. TokenLoginClickListener reads the
	 * fields back by the same ids, so both sides must keep it_login_edit and it_pwd_edit in step.
	 */
	public static void showTokenLoginDialog(Context context, Handler handler) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.token_login, null);
		((EditText) view.findViewById(R.id.it_login_edit))
				.setText(AccountPrefs.getInstance(context).getViopAccount());
		((EditText) view.findViewById(R.id.it_pwd_edit))
				.setText(AccountPrefs.getInstance(context).getVoipPassword());
		// Because the dialog is not cancelable, back presses and outside taps leave it open; only
		// its two buttons close it.
		new AlertDialog.Builder(context).setTitle(R.string.token_efficacy)
				.setView(view)
				.setPositiveButton(R.string.it_login, new TokenLoginClickListener(context, handler))
				.setNegativeButton(R.string.cancel, new CancelDismissListener())
				.setCancelable(false).show();
	}

	/**
	 * Stores the call time with the same yyyy-MM-dd HH:mm pattern that DateFormatUtils parses.
	 */
	public static void saveCallRecord(Context context, String number, String name) {
		RecordEntity re = new RecordEntity();
		re.setName(name);
		re.setNumber(number);
		re.setCallType("call_out");
		re.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		RecordDao.getInstance(context).insertRecord(re);
	}
	
	/**
	 * True when the whole input matches either pattern; matches() needs a full-string match, not a
	 * substring, and null input throws.
	 */
	public static boolean matchesInputPatterns(String input) {
		Pattern numberPattern1 = Pattern.compile("");
		Pattern numberPattern2 = Pattern.compile("");
		
		return numberPattern1.matcher(input).matches() || numberPattern2.matcher(input).matches();
	}

	/**
	 * Only text with the fixed prefix yields an id: everything after the last '#', or the whole
	 * text when there is no '#', since -1 + 1 is 0. For example, prefix plus "#42" gives "42".
	 */
	public static String extractLinkId(String text) {
		String linkId = "";
		int hashIndex = -1;
		if (text.startsWith("http://www.dialer.example/app/phone/index.jsp")) {
			hashIndex = text.lastIndexOf("#");
			linkId = text.substring(hashIndex + 1);
		}
		return linkId;
	}
	
	/**
	 * This dialog and the network-error dialog below are both non-cancelable and close only
	 * through their OK listeners.
	 */
	public static void showRequestFailureDialog(Context context) {
		new AlertDialog.Builder(context).setTitle(R.string.prompt)
				.setMessage(R.string.http_request_failure)
				.setPositiveButton(R.string.ok, new OkDismissListener())
				.setCancelable(false).show();
	}

	public static void showNetworkErrorDialog(Context context) {
		new AlertDialog.Builder(context).setTitle(R.string.prompt)
				.setMessage(R.string.network_error)
				.setPositiveButton(R.string.ok, new NetworkErrorDismissListener())
				.setCancelable(false).show();
	}

	/**
	 * The pattern is compiled on each call and must match the whole keyword.
	 */
	public static boolean matchesKeywordPattern(String kw) {
		Pattern numberPattern = Pattern.compile("");
		return numberPattern.matcher(kw).matches();
	}
	
	/**
	 * Accepts 3 to 20 ASCII digits with an optional leading '+': "+8613" passes, "12" fails, and
	 * "010-1234" fails on the hyphen.
	 */
	public static boolean isLikelyPhone(String number) {
		return Pattern.compile("\\+?[0-9]{3,20}").matcher(number).matches();
	}

	/**
	 * Needs at least one digit, so an empty string returns false.
	 */
	public static boolean isDigitsOnly(String text) {
		return Pattern.compile("[0-9]+").matcher(text).matches();
	}

	/**
	 * Strips hyphens, spaces and parentheses, then the country prefix. For example, "+86 (138)
	 * 0000-1111" becomes "13800001111".
	 */
	public static String normalizePhoneNumber(String number) {
		String nn = number;
		if (nn.contains("-")) {
			nn = nn.replaceAll("-", "");
		}
		if (nn.contains(" ")) {
			nn = nn.replaceAll(" ", "");
		}
		if (nn.contains("(")) {
			nn = nn.replace("(", "");
		}
		if (nn.contains(")")) {
			nn = nn.replace(")", "");
		}
		// replace drops every "+86", and the "86" check still runs afterwards, so "+8686123" ends
		// as "123".
		if (nn.startsWith("+86")) {
			nn = nn.replace("+86", "");
		}
		if (nn.startsWith("86")) {
			nn = nn.substring(2);
		}
		return nn;
	}
}
