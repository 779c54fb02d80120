/*
 * Stores a list of app offers column by column: one list per field, where position i in every list
 * belongs to item i, and itemCount gives the number of items. parse fills it from XML with an
 * AppListItem header element and app children, toXml writes the same shape back, and getItem and
 * addItem turn a row into an AppItem and back. addItem skips any item whose campaignId and
 * campaignType pair is already present, which filter, copyFrom and sortItems all go through.
 * Indexed getters return an empty string or 0 for a missing or null entry.
 */
package net.jalnedor.appdriver.sdk;

import android.net.Uri;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class AppList {
	private int status, point;
	private String title="", msg="", reflash="", mediaCurrency="";
	/**
	 * Each add method appends to one column only, so any caller using them directly must keep all
	 * fourteen columns the same length and update itemCount itself, as parse does.
	 */
	private List appNames=new ArrayList();
	private List appSubInfos = new ArrayList();
	private List iconUrls = new ArrayList();
	private List pakNames = new ArrayList();
	private List campaignIds = new ArrayList();
	private List campaignTypes = new ArrayList();
	private List advertisements = new ArrayList();
	private List appStatuses = new ArrayList();
	private List detailImgs = new ArrayList();
	private List confirmPoints = new ArrayList();
	private List conditions = new ArrayList();
	private List appDetails = new ArrayList();
	private List downloadUrls = new ArrayList();
	private List points = new ArrayList();
	private int itemCount = 0;
	/**
	 * -1 means nothing is selected; only the getter and setter touch it.
	 */
	private int selectedIndex = -1;

	/**
	 * Returns null on an IOException or XmlPullParserException; a NumberFormatException from a
	 * missing status attribute or a non-numeric campaignID, campaignType or appStatus is not
	 * caught and leaves this method.
	 */
	public static AppList parse(String xmlString) {
		AppList appList = new AppList();

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(new StringReader(xmlString));
			int eventType = xmlPullParser.getEventType();
			appList.setItemCount(0);

			while (eventType != XmlPullParser.END_DOCUMENT) {
				// Header attributes come from each AppListItem start tag, so a later one
				// overwrites an earlier one; no point attribute is read, so the list point stays
				// 0.
				if (eventType == XmlPullParser.START_TAG && xmlPullParser.getName().equals("AppListItem")) {
					appList.setStatus(Integer.parseInt(xmlPullParser.getAttributeValue(null, "status")));
					appList.setTitle(xmlPullParser.getAttributeValue(null, "title"));
					appList.setMsg(xmlPullParser.getAttributeValue(null, "msg"));
					appList.setReflash(xmlPullParser.getAttributeValue(null, "reflash"));
					appList.setMediaCurrency(xmlPullParser.getAttributeValue(null, "mediaCurrency"));
				}

				if (eventType == XmlPullParser.START_TAG && xmlPullParser.getName().equals("app")) {
					// Children are matched against one fixed sequence; a mismatch falls through to
					// the next expected name, so a child that comes after a sibling from later in
					// the sequence is not read here, and the outer loop ignores it.
					xmlPullParser.nextTag();//appName

					if (xmlPullParser.getName().equals("appName")) {
						appList.addAppName(xmlPullParser.nextText().trim());//Text
						xmlPullParser.nextTag();//appSubInfo
					}

					if (xmlPullParser.getName().equals("appSubInfo")) {
						appList.addAppSubInfo(xmlPullParser.nextText().trim());//Text
						xmlPullParser.nextTag();//iconURL
					}

					if (xmlPullParser.getName().equals("iconURL")) {
						// iconURL and appDetialImg are percent-decoded with Uri.decode, e.g. "%2F"
						// becomes "/"; the other text is only trimmed.
						appList.addIconUrl(Uri.decode(xmlPullParser.nextText().trim()));//Text
						xmlPullParser.nextTag();//pakName
					}

					if (xmlPullParser.getName().equals("pakName")) {
						appList.addPakName(xmlPullParser.nextText().trim());//Text
						xmlPullParser.nextTag();//campaignID
					}

					if (xmlPullParser.getName().equals("campaignID")) {
						appList.addCampaignId(Integer.parseInt(xmlPullParser.nextText().trim()));//Text
						xmlPullParser.nextTag();//campaignType
					}

					if (xmlPullParser.getName().equals("campaignType")) {
						appList.addCampaignType(Integer.parseInt(xmlPullParser.nextText().trim()));//Text
						xmlPullParser.nextTag();//advertisement
					}

					if (xmlPullParser.getName().equals("advertisement")) {
						appList.addAdvertisement(xmlPullParser.nextText().trim());//Text
						xmlPullParser.nextTag();//appStatus
					}

					if (xmlPullParser.getName().equals("appStatus")) {
						appList.addAppStatus(Integer.parseInt(xmlPullParser.nextText().trim()));//Text
						xmlPullParser.nextTag();//appDetialImg
					}

					if (xmlPullParser.getName().equals("appDetialImg")) {
						appList.addDetailImg(Uri.decode(xmlPullParser.nextText().trim()));//Text
						xmlPullParser.nextTag();//confirmPoint
					}

					if (xmlPullParser.getName().equals("confirmPoint")) {
						appList.addConfirmPoint(xmlPullParser.nextText().trim());//Text
						xmlPullParser.nextTag();//getConditions
					}

					if (xmlPullParser.getName().equals("getConditions")) {
						appList.addCondition(xmlPullParser.nextText().trim());//Text
						xmlPullParser.nextTag();//appDetial
					}

					if (xmlPullParser.getName().equals("appDetial")) {
						appList.addAppDetail(xmlPullParser.nextText().trim());//Text
						xmlPullParser.nextTag();//appDownLoadURL
					}

					if (xmlPullParser.getName().equals("appDownLoadURL")) {
						appList.addDownloadUrl(xmlPullParser.nextText().trim());//Text
					}

					// Parsed items always get point 0, and no duplicate check is made here, unlike
					// addItem.
					appList.addPoint(0);
					appList.setItemCount(appList.getItemCount() + 1);
					// Example: an app with only appName leaves appNames at size 1; fillTo(1)
					// appends "" to the nine other text lists and 0 to the three number lists.
					appList.fillTo(appList.getItemCount());
				}

				eventType = xmlPullParser.next();
			}
		} catch (IOException e) {
			appList = null;
		} catch (XmlPullParserException e) {
			appList = null;
		}

		return appList;
	}

	/**
	 * Gives each list an empty value up to count, for the elements an app entry leaves out, so
	 * every list keeps one value per app.
	 */
	private void fillTo(int count) {
		List[] texts = { appNames, appSubInfos, iconUrls, pakNames, advertisements, detailImgs,
				confirmPoints, conditions, appDetails, downloadUrls };
		// points is not padded here because parse adds exactly one point per app before calling
		// this.
		List[] numbers = { campaignIds, campaignTypes, appStatuses };
		for (int i = 0; i < texts.length; i++) {
			while (texts[i].size() < count) {
				texts[i].add("");
			}
		}
		for (int i = 0; i < numbers.length; i++) {
			while (numbers[i].size() < count) {
				numbers[i].add(0);
			}
		}
	}

	/**
	 * Type 3 keeps campaign types 0 to 3 and type 4 keeps 4 and 5, in a new list that copies the
	 * header text but leaves status and point at 0; any other type returns the same instance, not
	 * a copy.
	 */
	public static AppList filter(AppList appList, int type) {
		AppList filterList = new AppList();
		int i;

		switch (type) {
			case 3:
				for (i = 0; i < appList.getItemCount(); i++) {
					if (appList.getCampaignType(i) >= 0 && appList.getCampaignType(i) <= 3) {
						filterList.addItem(appList.getItem(i));
					}
				}

				filterList.setTitle(appList.getTitle());
				filterList.setMsg(appList.getMsg());
				filterList.setReflash(appList.getReflash());
				filterList.setMediaCurrency(appList.getMediaCurrency());
				return filterList;

			case 4:
				for (i = 0; i < appList.getItemCount(); i++) {
					if (appList.getCampaignType(i) == 4 || appList.getCampaignType(i) == 5) {
						filterList.addItem(appList.getItem(i));
					}
				}

				filterList.setTitle(appList.getTitle());
				filterList.setMsg(appList.getMsg());
				filterList.setReflash(appList.getReflash());
				filterList.setMediaCurrency(appList.getMediaCurrency());
				return filterList;

			default:
				break;
		}

		return appList;
	}

	public static AppItem createItem() {
		return new AppItem();
	}

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int count) {
		itemCount = count;
	}

	/**
	 * List.set needs an existing row: an index at or past the column size throws
	 * IndexOutOfBoundsException.
	 */
	public void setAppStatus(int index, int status) {
		appStatuses.set(index, status);
	}

	public void setItemPoint(int index, Integer point) {
		points.set(index, point);
	}

	public void addCampaignId(Integer campaignId) {
		campaignIds.add(campaignId);
	}

	/**
	 * Appends to the current items rather than replacing them, skipping pairs already present,
	 * then overwrites every header field.
	 */
	public void copyFrom(AppList appList) {
		for (int i = 0; i < appList.getItemCount(); i++) {
			addItem(appList.getItem(i));
		}

		setTitle(appList.getTitle());
		setReflash(appList.getReflash());
		setMediaCurrency(appList.getMediaCurrency());
		setMsg(appList.getMsg());
		setPoint(appList.getPoint());
		setStatus(appList.getStatus());
	}

	public boolean isUnique(AppItem item) {
		int i;

		// A linear scan over all items; a match needs both campaignId and campaignType equal.
		for (i = 0; i < getItemCount(); i++) {
			if (item.getCampaignId().intValue() == getCampaignId(i).intValue() && item.getCampaignType().intValue() == getCampaignType(i).intValue()) {
				break;
			}
		}

		// The loop leaves early only on a match, so reaching itemCount means none was found.
		if (i == getItemCount()) {
			return true;
		}

		return false;
	}

	/**
	 * Writes every item but not the per-item points, which parse then resets to 0; any exception
	 * yields an empty string, because xmlString is set only after endDocument.
	 */
	public String toXml() {
		StringWriter xmlWriter = new StringWriter();
		String xmlString = "";

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlSerializer xmlSerializer = factory.newSerializer();
			xmlSerializer.setOutput(xmlWriter);
			// true marks the document as standalone in the XML declaration.
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "AppListItem");
			xmlSerializer.attribute("", "status", getStatus() + "");
			xmlSerializer.attribute("", "point", getPoint() + "");
			xmlSerializer.attribute("", "title", getTitle());
			xmlSerializer.attribute("", "msg", getMsg());
			xmlSerializer.attribute("", "reflash", getReflash());
			xmlSerializer.attribute("", "mediaCurrency", getMediaCurrency());

			for (int i = 0; i < getItemCount(); i++) {
				xmlSerializer.startTag("", "app");
				xmlSerializer.startTag("", "appName");
				xmlSerializer.text(getAppName(i));
				xmlSerializer.endTag("", "appName");
				xmlSerializer.startTag("", "appSubInfo");
				xmlSerializer.text(getAppSubInfo(i));
				xmlSerializer.endTag("", "appSubInfo");
				xmlSerializer.startTag("", "iconURL");
				xmlSerializer.text(getIconUrl(i));
				xmlSerializer.endTag("", "iconURL");
				xmlSerializer.startTag("", "pakName");
				xmlSerializer.text(getPakName(i));
				xmlSerializer.endTag("", "pakName");
				xmlSerializer.startTag("", "campaignID");
				xmlSerializer.text(getCampaignId(i) + "");
				xmlSerializer.endTag("", "campaignID");
				xmlSerializer.startTag("", "campaignType");
				xmlSerializer.text(getCampaignType(i) + "");
				xmlSerializer.endTag("", "campaignType");
				xmlSerializer.startTag("", "advertisement");
				xmlSerializer.text(getAdvertisement(i));
				xmlSerializer.endTag("", "advertisement");
				xmlSerializer.startTag("", "appStatus");
				xmlSerializer.text(getAppStatus(i) + "");
				xmlSerializer.endTag("", "appStatus");
				xmlSerializer.startTag("", "appDetialImg");
				xmlSerializer.text(getDetailImg(i));
				xmlSerializer.endTag("", "appDetialImg");
				xmlSerializer.startTag("", "confirmPoint");
				xmlSerializer.text(getConfirmPoint(i));
				xmlSerializer.endTag("", "confirmPoint");
				xmlSerializer.startTag("", "getConditions");
				xmlSerializer.text(getCondition(i));
				xmlSerializer.endTag("", "getConditions");
				xmlSerializer.startTag("", "appDetial");
				xmlSerializer.text(getAppDetail(i));
				xmlSerializer.endTag("", "appDetial");
				xmlSerializer.startTag("", "appDownLoadURL");
				xmlSerializer.text(getDownloadUrl(i));
				xmlSerializer.endTag("", "appDownLoadURL");
				xmlSerializer.endTag("", "app");
			}

			xmlSerializer.endTag("", "AppListItem");
			xmlSerializer.endDocument();
			xmlString = xmlWriter.toString();
		} catch (Exception e) {
		}

		return xmlString;
	}

	public String getAppName(int index) {
		// A negative index passes the size test and makes get throw IndexOutOfBoundsException,
		// while an index past the end returns "" just as a null entry does; the other indexed
		// getters work the same way.
		if (appNames.size() > index && appNames.get(index) != null) {
			return (String) appNames.get(index);
		}

		return "";
	}

	public void addCampaignType(Integer campaignType) {
		campaignTypes.add(campaignType);
	}

	public void addAppName(String appName) {
		appNames.add(appName);
	}

	/**
	 * For a duplicate pair returns false and changes nothing; otherwise appends one value to each
	 * of the fourteen columns, keeping them aligned, and counts the item.
	 */
	public boolean addItem(AppItem item) {
		if (isUnique(item)) {
			addAdvertisement(item.getAdvertisement());
			addAppDetail(item.getAppDetail());
			addDetailImg(item.getDetailImg());
			addDownloadUrl(item.getDownloadUrl());
			addAppName(item.getAppName());
			addAppStatus(item.getAppStatus());
			addAppSubInfo(item.getAppSubInfo());
			addCampaignId(item.getCampaignId());
			addCampaignType(item.getCampaignType());
			addConfirmPoint(item.getConfirmPoint());
			addCondition(item.getConditions());
			addIconUrl(item.getIconUrl());
			addPakName(item.getPakName());
			addPoint(item.getPoint());
			itemCount = itemCount + 1;
			return true;
		}

		return false;
	}

	public int getStatus() {
		return status;
	}

	public String getAppSubInfo(int index) {
		if (appSubInfos.size() > index && appSubInfos.get(index) != null) {
			return (String) appSubInfos.get(index);
		}

		return "";
	}

	public void addAppStatus(Integer status) {
		appStatuses.add(status);
	}

	public void addAppSubInfo(String appSubInfo) {
		appSubInfos.add(appSubInfo);
	}

	public int getPoint() {
		return point;
	}

	public String getIconUrl(int index) {
		if (iconUrls.size() > index && iconUrls.get(index) != null) {
			return (String) iconUrls.get(index);
		}

		return "";
	}

	public void addPoint(Integer point) {
		points.add(point);
	}

	public void addIconUrl(String iconUrl) {
		iconUrls.add(iconUrl);
	}

	public String getTitle() {
		return title;
	}

	public String getPakName(int index) {
		if (pakNames.size() > index && pakNames.get(index) != null) {
			return (String) pakNames.get(index);
		}

		return "";
	}

	public void addPakName(String pakName) {
		pakNames.add(pakName);
	}

	public Integer getCampaignId(int index) {
		if (campaignIds.size() > index && campaignIds.get(index) != null) {
			return (Integer) campaignIds.get(index);
		}

		return 0;
	}

	public String getMsg() {
		return msg;
	}

	public void addAdvertisement(String advertisement) {
		advertisements.add(advertisement);
	}

	public Integer getCampaignType(int index) {
		if (campaignTypes.size() > index && campaignTypes.get(index) != null) {
			return (Integer) campaignTypes.get(index);
		}

		return 0;
	}

	public String getReflash() {
		return reflash;
	}

	public void addDetailImg(String detailImg) {
		detailImgs.add(detailImg);
	}

	public String getMediaCurrency() {
		return mediaCurrency;
	}

	public String getAdvertisement(int index) {
		if (advertisements.size() > index && advertisements.get(index) != null) {
			return (String) advertisements.get(index);
		}

		return "";
	}

	public void addConfirmPoint(String confirmPoint) {
		confirmPoints.add(confirmPoint);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public Integer getAppStatus(int index) {
		if (appStatuses.size() > index && appStatuses.get(index) != null) {
			return (Integer) appStatuses.get(index);
		}

		return 0;
	}

	public void addCondition(String condition) {
		conditions.add(condition);
	}

	public String getDetailImg(int index) {
		if (detailImgs.size() > index && detailImgs.get(index) != null) {
			return (String) detailImgs.get(index);
		}

		return "";
	}

	/**
	 * Moves items with appStatus 0 ahead of the rest, keeping order within each group; e.g.
	 * statuses 2, 0, 1, 0 at rows 0 to 3 come out as rows 1, 3, 0, 2.
	 */
	public void sortItems() {
		List itemList = new ArrayList();
		int i;

		for (i = 0; i < itemCount; i++) {
			// Reads appStatuses directly, so itemCount must not exceed that column's size, and a
			// null entry throws NullPointerException.
			if (((Integer) appStatuses.get(i)).equals(Integer.valueOf(0))) {
				itemList.add(getItem(i));
			}
		}

		for (i = 0; i < itemCount; i++) {
			if (!((Integer) appStatuses.get(i)).equals(Integer.valueOf(0))) {
				itemList.add(getItem(i));
			}
		}

		// Rebuilding through addItem keeps only the first of any repeated campaignId and
		// campaignType pair, which parse can let in; points survive because getItem copies them.
		clear();

		for (i = 0; i < itemList.size(); i++) {
			addItem((AppItem) itemList.get(i));
		}
	}

	public void addAppDetail(String appDetail) {
		appDetails.add(appDetail);
	}

	public String getConfirmPoint(int index) {
		if (confirmPoints.size() > index && confirmPoints.get(index) != null) {
			return (String) confirmPoints.get(index);
		}

		return "";
	}

	/**
	 * Only the item columns and itemCount are reset; title, msg, status, point, the other header
	 * fields and selectedIndex stay.
	 */
	public void clear() {
		appNames.clear();
		appSubInfos.clear();
		iconUrls.clear();
		pakNames.clear();
		campaignIds.clear();
		campaignTypes.clear();
		advertisements.clear();
		appStatuses.clear();
		detailImgs.clear();
		confirmPoints.clear();
		conditions.clear();
		appDetails.clear();
		downloadUrls.clear();
		points.clear();
		itemCount = 0;
	}

	public void addDownloadUrl(String downloadUrl) {
		downloadUrls.add(downloadUrl);
	}

	public String getCondition(int index) {
		if (conditions.size() > index && conditions.get(index) != null) {
			return (String) conditions.get(index);
		}

		return "";
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAppDetail(int index) {
		if (appDetails.size() > index && appDetails.get(index) != null) {
			return (String) appDetails.get(index);
		}

		return "";
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getDownloadUrl(int index) {
		if (downloadUrls.size() > index && downloadUrls.get(index) != null) {
			return (String) downloadUrls.get(index);
		}

		return "";
	}

	public void setReflash(String reflash) {
		this.reflash = reflash;
	}

	/**
	 * A per-item point, separate from the list-wide point that getPoint returns.
	 */
	public Integer getItemPoint(int index) {
		if (points.size() > index && points.get(index) != null) {
			return (Integer) points.get(index);
		}

		return 0;
	}

	public void setMediaCurrency(String mediaCurrency) {
		this.mediaCurrency = mediaCurrency;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	/**
	 * Builds a fresh AppItem from one row, so changing it leaves this list alone; an index past
	 * the end gives an item of empty strings and zeros with that index set.
	 */
	public AppItem getItem(int index) {
		AppItem item = new AppItem();
		item.setAdvertisement(getAdvertisement(index));
		item.setAppDetail(getAppDetail(index));
		item.setDetailImg(getDetailImg(index));
		item.setDownloadUrl(getDownloadUrl(index));
		item.setAppName(getAppName(index));
		item.setAppStatus(getAppStatus(index));
		item.setAppSubInfo(getAppSubInfo(index));
		item.setCampaignId(getCampaignId(index));
		item.setCampaignType(getCampaignType(index));
		item.setConfirmPoint(getConfirmPoint(index));
		item.setConditions(getCondition(index));
		item.setIconUrl(getIconUrl(index));
		item.setPakName(getPakName(index));
		item.setPoint(getItemPoint(index));
		item.setIndex(index);
		return item;
	}
}
