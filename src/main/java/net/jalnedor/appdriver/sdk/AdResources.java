/*
 * Holds the SDK's images in static fields, which loadAll fills by decoding PNG files read as
 * class-path resources from the SDK's package folder, and hands them out through static getters.
 * loadAll must run before any getter is useful: until then every field is null. Each later call
 * replaces the fields with newly decoded bitmaps. Some getters return the same field under a
 * second name, so both names give the same Bitmap object. Three images are wrapped in
 * BitmapHolder, so callers get a drawable together with the image height.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 
 * @ClassName: AdResources.java
 * @Description: リソース
 */
public class AdResources {

	/**
	 * Each of these is set by loadAll and stays null until it runs, or after it runs if its PNG
	 * cannot be found or decoded.
	 */
	private static Bitmap webDownload,webDownloadOn, findNextButton,findPrevButton,
			                alertIcon,detailsBg1,detailsBg2,detailsBg3,detailsBg4,priceBg,freePrice,
                              downloadAppOn,downloadApp,pointHeaderRightBg,pointHeaderBg,freeApp,
                              webHDButton,webHDButtonOn,searchBtn,searchInput,
                              
                              searchBtn1,searchBtn1On,appButton,appButtonOn,
                              shopButtonOn,shopButton,
                              recommendButtonOn,recommendButton,
                              pointNumBg,webviewBtnNext,webviewBtnPrev;
	/**
	 * Holder fields keep a BitmapDrawable plus the source size, and are built afresh on each
	 * loadAll call.
	 */
	private static BitmapHolder bannerBg, listLine, listBackground;
	/**
	 * listBackgroundDrawable holds a second, separate decode of the same PNG that backs the
	 * listBackground holder.
	 */
	private static Bitmap listBackgroundDrawable, point, splashClose, iconDefault,
			              iconArrow,listFooterBg,appDownload,act2Label02,webImg,buttonBack01,buttonBack02;

	public AdResources() {
	}

	public static Bitmap getWebHDButtonOn(){
		return webHDButtonOn;
	}
	
	public static Bitmap getWebHDButton(){
		return webHDButton;
	}
	
	public static Bitmap getShopButton(){
		return shopButton;
	}
	
	public static Bitmap getShopButtonOn(){
		return shopButtonOn;
	}
	
	public static Bitmap getRecommendButton(){
		return recommendButton;
	}
	
	public static Bitmap getRecommendButtonOn(){
		return recommendButtonOn;
	}
	
	public static Bitmap getAppButton(){
		return appButton;
	}
	
	public static Bitmap getAppButtonOn(){
		return appButtonOn;
	}
	
	public static Bitmap getButtonBack01() {
		return buttonBack01;
	}
	
	public static Bitmap getButtonBack02() {
		return buttonBack02;
	}

	public static Bitmap getPoint() {
		return point;
	}

	public static Bitmap getIconArrow() {
		return iconArrow;
	}
	
	public static Bitmap getAppDownload() {
		return appDownload;
	}
	
	public static Bitmap getWebImg() {
		return webImg;
	}
	
	
	/**
	 * Holder form of list_background_drawable; getListBackgroundDrawable returns a separately
	 * decoded Bitmap of the same file.
	 */
	public static BitmapHolder getListBackground() {
		return listBackground;
	}

	public static Bitmap getIconDefault() {
		return iconDefault;
	}

	public static Bitmap getListFooterBg() {
		return listFooterBg;
	}
	
	public static Bitmap getAct2Label02(){
		return act2Label02;
	}

	public static Bitmap getFreePrice(){
		return freePrice;
	}
	
	public static Bitmap getWebDownload(){
		return webDownload;
	}
	
	public static Bitmap getWebDownloadOn(){
		return webDownloadOn;
	}
	
	public static Bitmap getFindNextButton(){
		return findNextButton;
	}
	
	public static Bitmap getFindPrevButton(){
		return findPrevButton;
	}
	
	public static Bitmap getWebviewBtnNext(){
		return webviewBtnNext;
	}
	
	public static Bitmap getSearchBtn1On(){
		return searchBtn1On;
	}
	
	public static Bitmap getSearchBtn1(){
		return searchBtn1;
	}
	
	public static Bitmap getSearchBtn(){
		return searchBtn;
	}
	
	public static Bitmap getDetailsBg3(){
		return detailsBg3;
	}
	
	public static Bitmap getDetailsBg4(){
		return detailsBg4;
	}
	
	public static Bitmap getDetailsBg2(){
		return detailsBg2;
	}
	
	public static Bitmap getDetailsBg1(){
		return detailsBg1;
	}
	
	public static Bitmap getSearchInput(){
		return searchInput;
	}
	
	public static Bitmap getPriceBg(){
		return priceBg;
	}
	
	public static Bitmap getDownloadAppOn(){
		return downloadAppOn;
	}
	
	public static Bitmap getDownloadApp(){
		return downloadApp;
	}
	
	public static Bitmap getFreeApp(){
		return freeApp;
	}
	
	public static Bitmap getPointHeaderRightBg(){
		return pointHeaderRightBg;
	}
	
	public static Bitmap getPointNumBg(){
		return pointNumBg;
	}
	
	public static Bitmap getPointHeaderBg(){
		return pointHeaderBg;
	}

	/**
	 * This is the only accessor for bannerBg; it returns null until loadAll has wrapped banner_bg.
	 */
	public static BitmapHolder getBannerHolder(){
		return bannerBg;
	}

	/**
	 * Every getter from here through getRecommendButtonPressedImage returns a field that an
	 * earlier getter also returns. For example, this one and getListFooterBg both give
	 * listFooterBg, and getActiveButton and getWebDownload both give webDownload.
	 */
	public static Bitmap getFooterBitmap(){
		return listFooterBg;
	}

	public static Bitmap getBannerImage(){
		return point;
	}

	public static Bitmap getThumbnail(){
		return appDownload;
	}

	public static Bitmap getSecondaryThumbnail(){
		return webImg;
	}

	public static Bitmap getBadge(){
		return iconArrow;
	}

	public static Bitmap getBackgroundBitmap(){
		return detailsBg1;
	}

	public static Bitmap getIconBitmap(){
		return act2Label02;
	}

	public static Bitmap getAmountBackground(){
		return pointNumBg;
	}

	public static Bitmap getNormalButton(){
		return downloadApp;
	}

	public static Bitmap getPressedButton(){
		return downloadAppOn;
	}

	public static Bitmap getActiveButton(){
		return webDownload;
	}

	public static Bitmap getDisabledButton(){
		return webDownloadOn;
	}

	public static Bitmap getAppButtonImage(){
		return appButton;
	}

	public static Bitmap getAppButtonPressedImage(){
		return appButtonOn;
	}

	public static Bitmap getWebButtonImage(){
		return webHDButton;
	}

	public static Bitmap getWebButtonPressedImage(){
		return webHDButtonOn;
	}

	public static Bitmap getShopButtonImage(){
		return shopButton;
	}

	public static Bitmap getShopButtonPressedImage(){
		return shopButtonOn;
	}

	public static Bitmap getRecommendButtonImage(){
		return recommendButton;
	}

	public static Bitmap getRecommendButtonPressedImage(){
		return recommendButtonOn;
	}

	public static Bitmap getWebviewBtnPrev(){
		return webviewBtnPrev;
	}

	/**
	 * Raw Bitmap of the same file that getListBackground returns wrapped in a holder.
	 */
	public static Bitmap getListBackgroundDrawable(){
		return listBackgroundDrawable;
	}

	/**
	 * Decodes each image in turn on the calling thread and overwrites the static fields.
	 * AppDriverView calls it while building, before any child view is created, so each new view
	 * reloads every image.
	 */
	public static void loadAll(Context context) {
		
		// The string is a file stem: loadBitmap turns "web_download" into web_download.png in the
		// SDK package folder on the class path.
		webDownload = loadBitmap(context,"web_download");
		webDownloadOn = loadBitmap(context,"web_download_on");
		
		findNextButton = loadBitmap(context, "ic_btn_find_next");
		findPrevButton = loadBitmap(context, "ic_btn_find_prev");
		
		alertIcon = loadBitmap(context, "alert");
		detailsBg1 = loadBitmap(context, "details_bg1");
		detailsBg2 = loadBitmap(context, "details_bg2");
		detailsBg3 = loadBitmap(context, "details_bg3");
		detailsBg4 = loadBitmap(context, "details_bg4");
		priceBg = loadBitmap(context, "price_bg");
		downloadAppOn  = loadBitmap(context, "download_app_on");
		downloadApp = loadBitmap(context, "download_app");
		
		webHDButtonOn = loadBitmap(context, "webhd_btn_on");
		webHDButtonOn = loadBitmap(context, "webhd_btn_on");
		webHDButton = loadBitmap(context,"webhd_btn");
		recommendButton = loadBitmap(context,"jptj_btn");
		recommendButtonOn = loadBitmap(context,"jptj_btn_on");
		shopButton = loadBitmap(context,"ds_btn");
		shopButtonOn = loadBitmap(context,"ds_btn_on");
		appButton = loadBitmap(context,"app_btn");
		appButtonOn = loadBitmap(context,"app_btn_on");
		splashClose = loadBitmap(context, "splash_close");
		freeApp = loadBitmap(context, "freeapp");
		pointNumBg = loadBitmap(context, "pointnum_bg");
		pointHeaderRightBg = loadBitmap(context, "pointheader_right_bg");
		freePrice = loadBitmap(context, "free_price");
		// BitmapHolder reads the size of its source, so banner_bg.png (like list_line and
		// list_background_drawable below) must decode; a null bitmap makes this line throw, and
		// the fields after it keep their old values.
		bannerBg = new BitmapHolder(loadBitmap(context, "banner_bg"));
		buttonBack01 = loadBitmap(context, "button_back01");
		buttonBack02 = loadBitmap(context, "button_back02");
		point = loadBitmap(context, "point");
		listLine = new BitmapHolder(loadBitmap(context, "list_line"));
		iconArrow = loadBitmap(context, "icon_arrow");
		appDownload = loadBitmap(context,"app_download");
		webImg = loadBitmap(context,"web_img");
		
		listBackground = new BitmapHolder(
				loadBitmap(context, "list_background_drawable"));
		listBackgroundDrawable = loadBitmap(context,
				"list_background_drawable");
		iconDefault = loadBitmap(context, "icon_default");
		listFooterBg = loadBitmap(context, "list_footer_bg");
		pointHeaderBg = loadBitmap(context, "pointheader_bg");
        searchBtn = loadBitmap(context, "search_btn");
		searchInput = loadBitmap(context, "search_input");
		searchBtn1On = loadBitmap(context, "search_btn1_on");
		searchBtn1 = loadBitmap(context,"search_btn1");
        webviewBtnNext = loadBitmap(context,"webview_btn_next");
        webviewBtnPrev = loadBitmap(context, "webview_btn_prev");
        act2Label02 = loadBitmap(context, "act2_label02");
	}
	
	/**
	 * 
	 * @Title: loadBitmap
	 * @Description: 图片加载方法
	 * @param context
	 * @param id
	 * @return Bitmap
	 */
	@SuppressWarnings("deprecation")
	public static Bitmap loadBitmap(Context context,String id) {
		// A null or blank id skips the lookup entirely and returns null.
		Bitmap bitmap = null;
		
		if (id != null && !"".equals(id.trim())) {
			// The absolute path is resolved by the class loader of the context's runtime class,
			// not of this class; a missing file gives a null stream.
			InputStream stream = context.getClass().getResourceAsStream("/net/jalnedor/appdriver/sdk/" + id + ".png");
			// decodeStream yields null when the bytes are not a decodable image, so callers must
			// allow for a null result.
			bitmap = BitmapFactory.decodeStream(stream);
			// A failure while closing is ignored, because the bitmap has already been decoded and
			// the result cannot change.
			try {
				if (stream != null) {
					stream.close();
				}
			} catch (IOException e) {
			}
		}
		return bitmap;
	}
}
