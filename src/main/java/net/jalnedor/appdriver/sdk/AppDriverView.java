/*
 * Builds the SDK's full-screen vertical layout of banner, list panel, footer, detail panel and web
 * panel, and drives it through Handler messages. Messages arrive at a ViewHandler, which passes
 * each one back to handleMessage; CacheManager, the package receiver and the child views are all
 * given that handler. Which panel shows follows the static PromotionState: switchState updates
 * currentScreen, previousScreen and transitioning, then posts message 101, and updateViews reads
 * that state to set visibilities. Screens 2 to 6 show lists, 12 to 16 show details, and 17 raises
 * the web panel over the current screen. Loading starts only when refresh is called.
 */
package net.jalnedor.appdriver.sdk;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * 
 * @ClassName: AppDriverView.java
 * @Description: SDKのメインクラス
 */
public class AppDriverView extends LinearLayout {
	/**
	 * Kept so that close can finish the host activity and toasts can reach the application
	 * context.
	 */
	private Context context;
	/**
	 * Created in initView; it is shown before requests and dismissed by the data messages that
	 * fill a list.
	 */
	private ProgressDialog progressDialog;

	/**
	 * ViewHandler bound to this view; it is created before every component that takes it.
	 */
	private Handler handler;
	/**
	 * Watches package installs; addEntry tells it which packages to launch and report.
	 */
	private PackageAddedReceiver packageReceiver;
	/**
	 * Snapshot of the installed packages, taken once in initView. It is null when the package list
	 * is empty, and then every installed-package check below is skipped.
	 */
	private AppInfo[] installedApps = null;
	private MultiThreadDownloader downloader;

	private BannerView bannerView;
	private SearchListLayout itemListPanel;
	private RecommendView footerView;
	private AdDetailView detailView;
	private PromotionView webPageView;
	/**
	 * Passed to CacheManager.init and to the URL builders; set it before refresh.
	 */
	private int mode;
	/**
	 * Starts empty; it is used by CacheManager.init and by the info page URL.
	 */
	private String category = "";

	public AppDriverView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		// When the SDK is not ready nothing is built, so the handler, panels and dialog all stay
		// null.
		if (!AppDriverUtil.isReady()) {
			return;
		}
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		this.context = context;
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		// The view stays hidden until the first list has loaded (message 4140001).
		setVisibility(View.GONE);
		// The handler must exist before the receiver, the image loader and the child views,
		// because each of them takes it.
		handler = new ViewHandler(this);

		packageReceiver = new PackageAddedReceiver(context, handler);
		// Taken once: apps installed after this point are not in the snapshot.
		installedApps = PackageAddedReceiver.getInstalledApps(context);
		downloader = new MultiThreadDownloader(context);
		// Images load before any child view is built, because the footer below takes the default
		// icon as it is constructed.
		AdResources.loadAll(context);
		// Stored in a static AdConfig field, so the instance is shared outside this view.
		AdConfig.imageLoader = ImageLoader.getInstance(handler, context);

		bannerView = new BannerView(context, handler);
		bannerView.setVisibility(View.GONE);

		itemListPanel = new SearchListLayout(context, handler);
		itemListPanel.setVisibility(View.GONE);

		footerView = new RecommendView(context, AdConfig.screenHeight,
				AdResources.getIconDefault(), handler);
		detailView = new AdDetailView(context, handler);
		detailView.setVisibility(View.GONE);

		webPageView = new PromotionView(context);
		webPageView.setVisibility(View.GONE);

		progressDialog = AdViewFactory.createLoadingDialog(context);
		// Cancelling only dismisses the dialog; no request is stopped.
		progressDialog.setOnCancelListener(new CancelListener(this));

		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		contentParams.weight = 1;
		LinearLayout.LayoutParams footParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		buttonParams.gravity = Gravity.BOTTOM;
		// The banner is as tall as its right-hand bitmap; only the panel
		// gets weight 1 and takes the leftover height.
		addView(bannerView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				AppDriverUtil.scaleSize(ImageResources.getRightBitmap().getHeight())));
		// Children stack in this order; GONE children take no space, so only the panels that
		// updateViews leaves visible share the height.
		addView(itemListPanel, contentParams);
		addView(footerView, footParams);
		addView(detailView);
		addView(webPageView);
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Each helper ignores the codes it does not handle, so every message passes through this
	 * switch and then through all four helpers in order.
	 */
	void handleMessage(Message msg) {
		switch (msg.what) {
		// obj is the Boolean set by switchState or goBack; true asks screen 2 to repost its list
		// state.
		case 101:
			updateViews(((Boolean) msg.obj).booleanValue());
			break;
		// Sent by PackageAddedReceiver after it launches a watched package; the entry's id,
		// package name and label are passed on unchanged.
		case 4130001:
			PackageEntry packageEntry = (PackageEntry) msg.obj;
			CacheManager.requestApplication(handler, packageEntry.entryId,
					packageEntry.packageName, packageEntry.label);
			break;
		// Clears the web panel's page, then steps back one level.
		case 4150001:
			if (webPageView != null) {
				webPageView.clearPage();
			}
			goBack();
			break;
		// Opens the bestCache item at the message position in the detail panel with type 2 as
		// screen 12, whatever screen is current; an empty cache ignores the message.
		case 4200002:
			if (CacheManager.bestCache.getItemCount() > 0) {
				AdMessage m = (AdMessage) msg.obj;
				detailView.setAd(
						CacheManager.bestCache.getItem(m.getPosition()), 2);
				switchTo(12);
			}
			break;
		}
		handleDataMessage(msg);
		handleDialogMessage(msg);
		handleActionMessage(msg);
		handleDetailMessage(msg);
	}

	/**
	 * While transitioning, only the web panel is made visible and the banner keeps its last state.
	 * Otherwise the banner shows: screens below 12 show the list and screens 12 and up show the
	 * detail panel. The per-screen switch then reloads or extends the list.
	 */
	private void updateViews(boolean isPageRefresh) {
		if (PromotionState.transitioning) {
			webPageView.setVisibility(View.VISIBLE);

			itemListPanel.setVisibility(View.GONE);
			itemListPanel.postStatusVisibility(View.GONE);

			detailView.setVisibility(View.GONE);

			footerView.setVisibility(View.GONE);
		} else {
			webPageView.setVisibility(View.GONE);
			bannerView.setVisibility(View.VISIBLE);
			if (PromotionState.currentScreen < 12) {
				itemListPanel.setVisibility(View.VISIBLE);
				itemListPanel.postStatusVisibility(View.VISIBLE);
				detailView.setVisibility(View.GONE);
			} else {
				itemListPanel.setVisibility(View.GONE);
				itemListPanel.postStatusVisibility(View.GONE);
				detailView.setVisibility(View.VISIBLE);
			}
			// This overrides the status visibility set just above: the status row shows only on
			// screen 2, even on the other list screens.
			if (PromotionState.currentScreen == 2) {
				footerView.setVisibility(View.VISIBLE);
				itemListPanel.postStatusVisibility(View.VISIBLE);
			} else {
				footerView.setVisibility(View.GONE);
				itemListPanel.postStatusVisibility(View.GONE);
			}
			if (PromotionState.currentScreen == 6) {
				itemListPanel.postSearchBarVisibility(View.VISIBLE);
			} else {
				itemListPanel.postSearchBarVisibility(View.GONE);
			}
			switch (PromotionState.currentScreen) {
			case 2:
				webPageView.setVisibility(View.GONE);

				detailView.setVisibility(View.GONE);

				itemListPanel.setVisibility(View.VISIBLE);

				itemListPanel.postTitles(UiStrings.getTaskTitle(), "");
				// After reset, the first entry has previousScreen 0, so list state 2 is posted; on
				// later visits the more button is shown instead.
				if (PromotionState.previousScreen >= 2
						&& PromotionState.previousScreen != 0) {
					itemListPanel.showMoreButton();
				} else {
					itemListPanel.postListState(2);
				}
				itemListPanel.setVisibility(View.VISIBLE);
				// A page refresh (from message 4140003, or goBack landing on 2) posts list state 2
				// even after the more button was shown.
				if (isPageRefresh) {
					itemListPanel.postListState(2);
				}
				break;
			case 3:
				itemListPanel.postTitles(UiStrings.getTaskTitle(), "");
				// Coming from another screen, for example 2 to 3, posts the list state; the same
				// screen twice (previous 3, current 3, as after 4140002) shows the more button.
				if (PromotionState.previousScreen != PromotionState.currentScreen) {
					itemListPanel
							.postListState(3);
				} else {
					itemListPanel.showMoreButton();
				}
				itemListPanel.setVisibility(View.VISIBLE);
				break;
			case 4:
				itemListPanel.postTitles(UiStrings.getTaskTitle(), "");
				if (PromotionState.previousScreen != PromotionState.currentScreen) {
					itemListPanel
							.postListState(4);
				} else {
					itemListPanel.showMoreButton();
				}
				itemListPanel.setVisibility(View.VISIBLE);
				break;
			case 5:
				itemListPanel.postTitles("", "");
				if (PromotionState.previousScreen != PromotionState.currentScreen) {
					itemListPanel
							.postListState(5);
				} else {
					itemListPanel.showMoreButton();
				}
				itemListPanel.setVisibility(View.VISIBLE);
				break;
			case 6:
				itemListPanel.postTitles("", "");
				if (PromotionState.previousScreen != PromotionState.currentScreen) {
					itemListPanel.postListState(6);
				} else {
					itemListPanel.showMoreButton();
				}
				itemListPanel.setVisibility(View.VISIBLE);
				break;
			// Detail screens only refresh the panel's buttons; setAd filled the panel before the
			// switch.
			case 12:
				detailView.updateButtons();
				break;
			case 13:
				detailView.updateButtons();
				break;
			case 14:
				detailView.updateButtons();
				break;
			case 15:
				detailView.updateButtons();
				break;
			case 16:
				detailView.updateButtons();
			}
		}
	}

	/**
	 * Clears the screen history, reinitialises CacheManager with category and mode, shows the
	 * dialog and closes the old caches. If the cache file loads, 4140001 is sent at once;
	 * otherwise CacheManager is asked for page 0.
	 */
	private void startLoading() {
		// reset leaves transitioning as it was.
		PromotionState.reset();
		CacheManager.init(category, mode);
		progressDialog.show();
		CacheManager.closeCaches();
		if (CacheManager
				.loadCacheFile("xml_cache.kituri")) {
			handler.sendEmptyMessage(4140001);
		} else {
			CacheManager.startRequestPage(0, handler,
					2);
		}
	}

	private void handleDetailMessage(Message msg) {
		AdMessage adMessage;
		switch (msg.what) {
		// Starts the download and registers the package with the receiver; when the install
		// broadcast names it, the receiver launches the app and sends 4130001.
		case 4170001:
			adMessage = (AdMessage) msg.obj;
			downloader.downloadAsync(adMessage.getAd()
					.getDownloadUrl(), adMessage.getAd().getPakName(),
					adMessage.getAd().getCampaignType().intValue(), adMessage.getAd()
							.getCampaignId().intValue(), adMessage.getAd().getAppName());
			packageReceiver.addEntry(adMessage.getAd().getCampaignId().intValue(),
					adMessage.getAd().getPakName(), adMessage.getAd()
							.getAppName());
			break;
		// Shows the campaign page in the web panel. Code 17 only raises transitioning, so the
		// screen under it is kept for goBack.
		case 4170002:
			adMessage = (AdMessage) msg.obj;
			webPageView.loadUrl(UrlBuilder.buildListUrl("cd",
							adMessage.getAd().getCampaignId().intValue(), mode));
			switchTo(17);
			break;
		}
	}

	/**
	 * State changes here, but visibilities change later, when the handler delivers message 101.
	 * Example: on screen 3, switchTo(13) leaves previous 3 and current 13.
	 */
	private void switchState(int requestCode, boolean isPageRefresh) {
		// 17はWeb画面の表示
		if (requestCode == 17) {
			PromotionState.transitioning = true;
		} else {
			// Called with the current screen's own code, as 4140002 does, this sets previous equal
			// to current, which makes updateViews show the more button on screens 3 to 6.
			PromotionState.previousScreen = PromotionState.currentScreen;
			PromotionState.currentScreen = requestCode;
			PromotionState.transitioning = false;
		}
		Message msg = handler.obtainMessage();
		msg.obj = isPageRefresh;
		msg.what = 101;
		handler.sendMessage(msg);
	}

	private void switchTo(int requestCode) {
		switchState(requestCode, false);
	}

	private void handleActionMessage(Message msg) {
		switch (msg.what) {
		// Asks for more items on list screens 2 to 6 only; on a detail screen nothing is
		// requested.
		case 4190001:
			switch (PromotionState.currentScreen) {
			case 2:
				CacheManager.startRequest(2,
						handler);
				break;
			case 3:
				CacheManager.startRequest(
						3, handler);
				break;
			case 4:
				CacheManager.startRequest(
						4, handler);
				break;
			case 5:
				CacheManager.startRequest(5,
						handler);
				break;
			case 6:
				CacheManager.startRequest(6,
						handler);
				break;
			}
			break;
		case 4190002:
			// Opens the item at the message position as the detail screen current+10, for example
			// list 3 to 13, which goBack undoes by subtracting 10; an empty cache ignores the
			// message.
			switch (PromotionState.currentScreen) {
			case 2:
				if (CacheManager.xmlCache.getItemCount() > 0) {
					AdMessage m = (AdMessage) msg.obj;
					// Campaign type 0 to 2 gives detail type 0 and 3 to 5 gives type 1. Any other
					// value skips setAd, so the panel keeps its previous ad but still switches to
					// 12.
					if (CacheManager.xmlCache.getCampaignType(m.getPosition()).intValue() >= 0
							&& CacheManager.xmlCache.getCampaignType(
									m.getPosition()).intValue() <= 2) {
						detailView.setAd(CacheManager.xmlCache.getItem(
								m.getPosition()), 0);
					} else if (CacheManager.xmlCache
							.getCampaignType(m.getPosition()).intValue() == 3
							|| CacheManager.xmlCache
									.getCampaignType(m.getPosition()).intValue() == 4
							|| CacheManager.xmlCache
									.getCampaignType(m.getPosition()).intValue() == 5) {
						detailView.setAd(CacheManager.xmlCache.getItem(
								m.getPosition()), 1);
					}
					switchTo(12);
				}
				break;
			case 3:
				if (CacheManager.portalCache.getItemCount() > 0) {
					AdMessage m = (AdMessage) msg.obj;
					detailView.setAd(CacheManager.portalCache.getItem(m.getPosition()), 0);
					switchTo(13);
				}
				break;
			case 4:
				if (CacheManager.bannerCache.getItemCount() > 0) {
					AdMessage m = (AdMessage) msg.obj;
					detailView.setAd(CacheManager.bannerCache.getItem(m.getPosition()), 1);
					switchTo(14);
				}
				break;
			case 5:
				if (CacheManager.bestCache.getItemCount() > 0) {
					AdMessage m = (AdMessage) msg.obj;
					detailView.setAd(CacheManager.bestCache.getItem(m.getPosition()), 2);
					switchTo(15);
				}
				break;
			case 6:
				if (CacheManager.cpsCache.getItemCount() > 0) {
					AdMessage m = (AdMessage) msg.obj;
					detailView.setAd(CacheManager.cpsCache.getItem(m.getPosition()), 1);
					switchTo(16);
				}
				break;
			}
			break;
		case 4190003:
			progressDialog.show();
			AdMessage message = (AdMessage) msg.obj;
			CacheManager.startRequestAsync(15,
					handler, 0, message.getText());
			break;
		case 4190005:
			webPageView.loadUrl(UrlBuilder.getHelpUrl());
			switchTo(17);
			break;
		case 4190006:
			webPageView.loadUrl(UrlBuilder.buildInfoUrl("q", category, mode));
			switchTo(17);
			break;
		}
	}

	private void handleDataMessage(Message msg) {
		switch (msg.what) {
		// First list ready. Every item is registered with the receiver. Installed items with
		// status 0 are marked 2, and when the cache file exists their install is also reported
		// through requestApplication.
		case 4140001:
			for (int i = 0; i < CacheManager.xmlCache.getItemCount(); i++) {
				packageReceiver.addEntry(CacheManager.xmlCache
						.getCampaignId(i).intValue(),
						CacheManager.xmlCache.getPakName(i),
						CacheManager.xmlCache.getAppName(i));
			}
			if (installedApps != null) {
				for (int i = 0; i < CacheManager.xmlCache.getItemCount(); i++) {
					if (PackageAddedReceiver.containsPackage(
							installedApps,
							CacheManager.xmlCache.getPakName(i))) {
						if (CacheManager.xmlCache.getAppStatus(i).equals(0)) {
							if (CacheManager
									.hasCacheFile("xml_cache.kituri")) {
								CacheManager.requestApplication(
										handler,
										CacheManager.xmlCache.getCampaignId(i).intValue(),
										CacheManager.xmlCache.getPakName(i),
										CacheManager.xmlCache.getAppName(i));
							}
							CacheManager.xmlCache.setAppStatus(
									i, 2);
						}
					}
				}
			}
			// The media currency also becomes the static UiStrings.currentText.
			UiStrings.currentText = CacheManager.xmlCache.getMediaCurrency();
			bannerView.showText(CacheManager.xmlCache.getTitle());
			bannerView.sendStatus(CacheManager.xmlCache.getMediaCurrency());

			// Sorting comes before the cache comparison and the post, so both see the sorted
			// order.
			CacheManager.xmlCache.sortItems();
			CacheManager.isCacheMatch(
					CacheManager.xmlCache,
					"xml_cache.kituri");
			if (CacheManager
					.hasCacheFile("xml_cache.kituri")) {
				CacheManager.startRequestPage(2,
						handler, 2);
			}
			// Posted, then more pages and the portal are requested, and screen 2 is shown before
			// the dialog closes.
			itemListPanel.postItems(CacheManager.xmlCache,
					-1);
			CacheManager.requestPortal(handler);
			CacheManager.startRequestPage(1, handler, 2);

			switchTo(2);

			setVisibility(View.VISIBLE);
			progressDialog.dismiss();
			break;

		// Best list: a missing or empty cache is skipped. Installed items with status 0 are
		// reported without the cache-file check used for the main list, and their status is left
		// unchanged.
		case 4140002:
			if (CacheManager.bestCache == null
					|| CacheManager.bestCache.getItemCount() <= 0) {
				break;
			}
			for (int i = 0; i < CacheManager.bestCache.getItemCount(); i++) {
				packageReceiver.addEntry(CacheManager.bestCache
						.getCampaignId(i).intValue(),
						CacheManager.bestCache.getPakName(i),
						CacheManager.bestCache.getAppName(i));
			}
			if (installedApps != null) {
				for (int i = 0; i < CacheManager.bestCache.getItemCount(); i++) {
					if (PackageAddedReceiver.containsPackage(
							installedApps,
							CacheManager.bestCache.getPakName(i))) {
						if (CacheManager.bestCache.getAppStatus(i)
								.equals(0)) {
							CacheManager.requestApplication(
									handler,
									CacheManager.bestCache.getCampaignId(i)
											.intValue(),
									CacheManager.bestCache.getPakName(i),
									CacheManager.bestCache.getAppName(i));
						}
					}
				}
			}
			footerView.setRecommendations(CacheManager.bestCache);
			// Switching to the current screen reruns updateViews with previousScreen equal to
			// currentScreen.
			switchTo(PromotionState.currentScreen);
			break;

		// Main list refresh: installed items with status 0 are marked 2 without a report, then the
		// list is sorted and reposted. The dialog is dismissed and a page refresh forced only
		// while screen 2 shows.
		case 4140003:
			if (installedApps != null) {
				for (int i = 0; i < CacheManager.xmlCache.getItemCount(); i++) {
					if (PackageAddedReceiver.containsPackage(
							installedApps,
							CacheManager.xmlCache.getPakName(i))
							&& CacheManager.xmlCache.getAppStatus(i).equals(0)) {
						CacheManager.xmlCache.setAppStatus(i, 2);
					}
				}
			}

			CacheManager.xmlCache.sortItems();
			CacheManager.isCacheMatch(
					CacheManager.xmlCache,
					"xml_cache.kituri");
			itemListPanel.postItems(CacheManager.xmlCache,
					-1);
			if (PromotionState.currentScreen == 2) {
				progressDialog.dismiss();
				switchState(2, true);
			}
			break;

		case 4140004:
			// The portal list, like the banner list below, keeps its selected index; the other
			// lists pass -1.
			itemListPanel.postItems(CacheManager.portalCache,
					CacheManager.portalCache.getSelectedIndex());
			switchTo(3);
			progressDialog.dismiss();
			break;
		case 4140005:
			itemListPanel.postItems(CacheManager.bannerCache,
					CacheManager.bannerCache.getSelectedIndex());
			switchTo(4);
			progressDialog.dismiss();
			break;
		case 4140006:
			itemListPanel.postItems(CacheManager.bestCache, -1);
			switchTo(5);
			progressDialog.dismiss();
			break;
		case 4140007:
			itemListPanel.postItems(CacheManager.cpsCache, -1);
			switchTo(6);
			progressDialog.dismiss();
			break;
		// On success the banner shows the new point total. A toast joining the install text, the
		// separator and the message appears only for a non-empty message, so getMsg must not be
		// null.
		case 4140008:
			AdResponse adResponse = (AdResponse) msg.obj;
			if (adResponse.getSuccess() == 1) {
				
				if(adResponse.getMsg().length() > 0){
					Toast.makeText(
							this.context.getApplicationContext(),
							UiStrings.getInstallSuccessText()
									+ UiStrings.getSeparator()
									+ adResponse.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
				bannerView.showButtonText(String.valueOf(adResponse
						.getPoint()));
			}
			break;
		case 4140009:
			adResponse = (AdResponse) msg.obj;
			if (adResponse.getSuccess() == 1) {
				bannerView.showButtonText(String.valueOf(adResponse
						.getPoint()));
			}
			break;
		case 4140010:
			adResponse = (AdResponse) msg.obj;
			if (adResponse.getSuccess() == 1) {
				bannerView.showButtonText(String.valueOf(adResponse
						.getPoint()));
			}
			break;
		// The offer list is posted under screen 6, the same screen number as cpsCache.
		case 4140012:
			itemListPanel.postItems(CacheManager.cpsOfferCache, -1);
			switchTo(6);
			progressDialog.dismiss();
			break;

		}
	}

	/**
	 * Inside AppDriverPromotionActivity the activity finishes; hosted elsewhere, the view drops
	 * its children but stays in its parent.
	 */
	private void close() {
		if (this.context instanceof AppDriverPromotionActivity) {
			((AppDriverPromotionActivity) this.context).finish();
		} else {
			removeAllViews();
		}
	}

	/**
	 * Each code shows the dialog and asks for page 0 of one list: 4180001 gives 3, 4180002 gives
	 * 4, 4180003 gives 6 and 4180004 gives 5.
	 */
	private void handleDialogMessage(Message msg) {
		switch (msg.what) {
		case 4180001:
			progressDialog.show();
			CacheManager.startRequestPage(3,
					handler, 0);
			break;

		case 4180002:
			progressDialog.show();
			CacheManager.startRequestPage(4,
					handler, 0);
			break;

		case 4180003:
			progressDialog.show();
			CacheManager.startRequestPage(6,
					handler, 0);
			break;

		case 4180004:
			progressDialog.show();
			CacheManager.startRequestPage(5,
					handler, 0);
			break;
		}
	}

	/**
	 * Leaving the web panel only clears transitioning. Detail screens drop by 10 (15 to 5), list
	 * screens 3 to 6 go to 2, and on screen 2 the view closes without posting. previousScreen is
	 * not changed.
	 */
	private void goBack() {
		if (PromotionState.transitioning) {
			PromotionState.transitioning = false;
		} else {

			if (PromotionState.currentScreen == 2) {
				close();
				return;
			}
			if (PromotionState.currentScreen >= 12) {
				PromotionState.currentScreen -= 10;
			} else if (PromotionState.currentScreen >= 3
					&& PromotionState.currentScreen <= 6) {
				PromotionState.currentScreen = 2;
			}
		}
		Message msg = handler.obtainMessage();
		msg.what = 101;
		msg.obj = false;
		// Landing on screen 2 reposts the main list and marks the update as a page refresh.
		if (PromotionState.currentScreen == 2) {
			msg.obj = true;
			itemListPanel.postItems(CacheManager.xmlCache, -1);
		}
		handler.sendMessage(msg);
	}

	/**
	 * Category and mode must be set before this; when the SDK is not ready, nothing is loaded.
	 */
	public void refresh() {
		if (AppDriverUtil.isReady())
			startLoading();
	}
}
