/*
 * Links image loading to list scrolling while the adapter's autoLoad is on. Touch scrolling and
 * flinging pause the shared image loader. Coming to rest sets the visible range and resumes it.
 */
package net.jalnedor.appdriver.sdk;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
	final OfferListAdapter adapter;

	ListScrollListener(OfferListAdapter offerListAdapter) {
		adapter = offerListAdapter;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// When autoLoad is off, every scroll state is ignored.
		if (adapter.autoLoad == true) {
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				if (adapter.autoLoad == true) {
					adapter.loadVisibleImages();
				}
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				AdConfig.imageLoader.pause();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				AdConfig.imageLoader.pause();
				break;
			default:
				break;
			}
		}

	}

}
