/*
 * A parcelable call-log record made of four strings: name, number, a call type and a time. Most
 * fields have two or three aliases that read or write the same field: getNumber, getRecordNumber
 * and getPhone all return number, and setIncoming and setCallType both write callType. A write
 * through any alias replaces the value for all of them. The parcel holds the four strings in
 * declaration order.
 */
package com.weltenor.telephony.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordEntity implements Parcelable {
	private String name;
	private String number;
	/**
	 * Kept as text, not as a number, and getIncoming returns it exactly as stored.
	 */
	private String callType;
	private String time;

	public String getName() {
		return name;
	}

	public String getRecordName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRecordName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public String getRecordNumber() {
		return number;
	}

	public String getPhone() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setRecordNumber(String number) {
		this.number = number;
	}

	public String getIncoming() {
		return callType;
	}

	public void setIncoming(String callType) {
		this.callType = callType;
	}

	public void setCallType(String callType) {
		this.callType = callType;
	}

	public String getRecordTime() {
		return time;
	}

	public String getCallTime() {
		return time;
	}

	public void setRecordTime(String time) {
		this.time = time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(number);
		dest.writeString(callType);
		dest.writeString(time);
	}

	/**
	 * Must read the fields in writeToParcel's order; a mismatch swaps values silently instead of
	 * failing.
	 */
	public static final Parcelable.Creator<RecordEntity> CREATOR = new Parcelable.Creator<RecordEntity>() {
		@Override
		public RecordEntity createFromParcel(Parcel source) {
			RecordEntity record = new RecordEntity();
			record.name = source.readString();
			record.number = source.readString();
			record.callType = source.readString();
			record.time = source.readString();
			return record;
		}

		@Override
		public RecordEntity[] newArray(int size) {
			return new RecordEntity[size];
		}
	};
}
