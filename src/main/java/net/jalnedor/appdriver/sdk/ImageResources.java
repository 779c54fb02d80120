/*
 * Each getter only returns what the named AdResources getter returns. Seven pairs of getters share
 * one source bitmap: the button and primary-button getters use WebviewBtnPrev; the
 * secondary-button and toolbar getters use WebviewBtnNext; the amount and action-button getters
 * use PointNumBg; the leading and search-icon getters use SearchBtn; the bar and search-bar
 * getters use ListBackgroundDrawable; the trailing and normal close-button getters use
 * ButtonBack01; and the right and footer-background getters use PointHeaderRightBg. The other
 * fourteen getters each have a bitmap of their own. Changing a shared bitmap in AdResources
 * changes both roles that use it.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.Bitmap;

/**
 * The bitmaps the view factories draw, picked from those AdResources.loadAll has loaded.
 */
class ImageResources {

	static Bitmap getDefaultIcon() {
		return AdResources.getIconDefault();
	}

	static Bitmap getButtonBitmap() {
		return AdResources.getWebviewBtnPrev();
	}

	static Bitmap getPrimaryButtonBitmap() {
		return AdResources.getWebviewBtnPrev();
	}

	static Bitmap getSecondaryButtonBitmap() {
		return AdResources.getWebviewBtnNext();
	}

	static Bitmap getToolbarBitmap() {
		return AdResources.getWebviewBtnNext();
	}

	static Bitmap getAmountBitmap() {
		return AdResources.getPointNumBg();
	}

	static Bitmap getActionButtonBackground() {
		return AdResources.getPointNumBg();
	}

	static Bitmap getLeadingBitmap() {
		return AdResources.getSearchBtn();
	}

	static Bitmap getSearchIconBackground() {
		return AdResources.getSearchBtn();
	}

	static Bitmap getSearchRowBackground() {
		return AdResources.getSearchInput();
	}

	static Bitmap getIconBitmap() {
		return AdResources.getSearchBtn1();
	}

	static Bitmap getIconHighlightBitmap() {
		return AdResources.getSearchBtn1On();
	}

	static Bitmap getBarBitmap() {
		return AdResources.getListBackgroundDrawable();
	}

	static Bitmap getSearchBarBackground() {
		return AdResources.getListBackgroundDrawable();
	}

	static Bitmap getHeaderBitmap() {
		return AdResources.getListFooterBg();
	}

	static Bitmap getPlainButtonBitmap() {
		return AdResources.getDownloadApp();
	}

	static Bitmap getCenterButtonBitmap() {
		return AdResources.getAppButton();
	}

	static Bitmap getStartBitmap() {
		return AdResources.getAct2Label02();
	}

	static Bitmap getBackgroundBitmap() {
		return AdResources.getPriceBg();
	}

	static Bitmap getPanelBitmap() {
		return AdResources.getDetailsBg2();
	}

	static Bitmap getCardBitmap() {
		return AdResources.getDetailsBg3();
	}

	static Bitmap getFooterBitmap() {
		return AdResources.getDetailsBg4();
	}

	static Bitmap getTrailingBitmap() {
		return AdResources.getButtonBack01();
	}

	static Bitmap getCloseButtonNormal() {
		return AdResources.getButtonBack01();
	}

	static Bitmap getCloseButtonPressed() {
		return AdResources.getButtonBack02();
	}

	static Bitmap getRightBitmap() {
		return AdResources.getPointHeaderRightBg();
	}

	static Bitmap getFooterBackground() {
		return AdResources.getPointHeaderRightBg();
	}

	static Bitmap getBannerBackground() {
		return AdResources.getPointHeaderBg();
	}
}
