/*
 * A parcelable contact made of four strings: name, phone, a sort key and a search key. Several
 * setters write the same field: setPhone, setNumber and setPhoneNumber all write phone;
 * setSortKey, setPinyin and setFullPinyin write sortKey; setSearchKey, setFirstPinyin and
 * setNamePinyin write searchKey. Whichever of these setters runs last decides the value.
 * writeToParcel and CREATOR must handle the fields in the same order.
 */
package com.weltenor.telephony.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneContactor implements Parcelable {
	private String name;
	private String phone;
	private String sortKey;
	private String searchKey;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setNumber(String number) {
		this.phone = number;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phone = phoneNumber;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public void setPinyin(String pinyin) {
		this.sortKey = pinyin;
	}

	public void setFullPinyin(String fullPinyin) {
		this.sortKey = fullPinyin;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public void setFirstPinyin(String firstPinyin) {
		this.searchKey = firstPinyin;
	}

	public void setNamePinyin(String namePinyin) {
		this.searchKey = namePinyin;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(phone);
		dest.writeString(sortKey);
		dest.writeString(searchKey);
	}

	/**
	 * Reads the four strings in exactly the order writeToParcel writes them. A field added to one
	 * side but not the other shifts every later field by one slot.
	 */
	public static final Parcelable.Creator<PhoneContactor> CREATOR = new Parcelable.Creator<PhoneContactor>() {
		@Override
		public PhoneContactor createFromParcel(Parcel source) {
			PhoneContactor contactor = new PhoneContactor();
			contactor.name = source.readString();
			contactor.phone = source.readString();
			contactor.sortKey = source.readString();
			contactor.searchKey = source.readString();
			return contactor;
		}

		@Override
		public PhoneContactor[] newArray(int size) {
			return new PhoneContactor[size];
		}
	};
}
