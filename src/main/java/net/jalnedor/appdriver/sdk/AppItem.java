/*
 * Holds one app offer as a plain value object; AppList.getItem fills one from its column lists and
 * AppList.addItem copies one back in. Every field starts as an empty string or zero, so a getter
 * returns null only after its setter was given null.
 */
package net.jalnedor.appdriver.sdk;

public class AppItem {
	private String appName="", appSubInfo="", iconUrl="", pakName="";
	/**
	 * These are boxed Integers; AppList.isUnique calls intValue on campaignId and campaignType, so
	 * a null set here makes it throw NullPointerException.
	 */
	private Integer campaignId=0, campaignType=0;
	private String advertisement="";
	private Integer appStatus=0;
	private String detailImg="", confirmPoint="";
	private String conditions="", appDetail="", downloadUrl="";
	/**
	 * index is the row in the AppList the item was read from; AppList.addItem does not read it.
	 */
	private int point=0, index=0;

	public String getAppName() {
		return appName;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setCampaignId(Integer campaignId) {
		this.campaignId = campaignId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppSubInfo() {
		return appSubInfo;
	}

	public void setCampaignType(Integer campaignType) {
		this.campaignType = campaignType;
	}

	public void setAppSubInfo(String appSubInfo) {
		this.appSubInfo = appSubInfo;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setAppStatus(Integer appStatus) {
		this.appStatus = appStatus;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getPakName() {
		return pakName;
	}

	/**
	 * The Integer is unboxed into an int, so passing null throws NullPointerException.
	 */
	public void setPoint(Integer point) {
		this.point = point;
	}

	public void setPakName(String pakName) {
		this.pakName = pakName;
	}

	public Integer getCampaignId() {
		return campaignId;
	}

	public void setAdvertisement(String advertisement) {
		this.advertisement = advertisement;
	}

	public Integer getCampaignType() {
		return campaignType;
	}

	public void setDetailImg(String detailImg) {
		this.detailImg = detailImg;
	}

	public String getAdvertisement() {
		return advertisement;
	}

	public void setConfirmPoint(String confirmPoint) {
		this.confirmPoint = confirmPoint;
	}

	public Integer getAppStatus() {
		return appStatus;
	}

	public void setConditions(String conditions) {
		this.conditions = conditions;
	}

	public String getDetailImg() {
		return detailImg;
	}

	public void setAppDetail(String appDetail) {
		this.appDetail = appDetail;
	}

	public String getConfirmPoint() {
		return confirmPoint;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getConditions() {
		return conditions;
	}

	public String getAppDetail() {
		return appDetail;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public int getIndex() {
		return index;
	}

	public int getPoint() {
		return point;
	}
}
