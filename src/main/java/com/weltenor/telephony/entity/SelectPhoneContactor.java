/*
 * Adds a selection flag that starts false; the inherited writeToParcel does not write it.
 */
package com.weltenor.telephony.entity;

public class SelectPhoneContactor extends PhoneContactor {
	private boolean selected;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
