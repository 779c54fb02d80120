// Stand-in for the Youmi SDK's net.youmi.android.ad.tracking.TrackingInfo: four texts; valid when the click URL is set.
package net.youmi.android.ad.tracking;

public class TrackingInfo {
	private String description;
	private String appDescription;
	private String iconUrl;
	private String clickUrl;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAppDescription() {
		return appDescription;
	}

	public void setAppDescription(String appDescription) {
		this.appDescription = appDescription;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public boolean isValid() {
		return clickUrl != null;
	}
}
