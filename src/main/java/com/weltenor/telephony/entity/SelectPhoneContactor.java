package com.weltenor.telephony.entity;

public class SelectPhoneContactor extends PhoneContactor {
	private boolean selected;

	public boolean isSelected() {
		return selected;
	}

	public boolean e() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void a(boolean selected) {
		this.selected = selected;
	}
}
