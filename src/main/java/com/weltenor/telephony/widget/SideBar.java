/*
 * Splits the view's height into 27 equal bands, one per LETTERS entry, and uses the same band
 * arithmetic for drawing and for hit-testing. The list and the callback are optional and are set
 * after construction. Each touch down or move reports the band's letter to the callback. When the
 * list's adapter, unwrapped from any HeaderViewListAdapter, is a SectionIndexer, the list also
 * jumps to that letter's section.
 */
package com.weltenor.telephony.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.weltenor.telephony.pinyin.ResultCallback;

/** Letter index beside a contact list: # and A-Z; touching a letter scrolls the list to its section. */
public class SideBar extends View {
	private static final char[] LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
	private ListView listView;
	private ResultCallback callback;
	private final Paint paint = new Paint();

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// Maps the touch's y to a band. With a height of 540, y=100 gives 100*27/540 = 5, which is
		// E. A touch above or below the view is clamped to # or Z.
		int index = (int) (event.getY() * LETTERS.length / getHeight());
		if (index < 0) {
			index = 0;
		} else if (index >= LETTERS.length) {
			index = LETTERS.length - 1;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			if (callback != null) {
				callback.onResult(String.valueOf(LETTERS[index]));
			}
			if (listView != null) {
				ListAdapter adapter = listView.getAdapter();
				if (adapter instanceof HeaderViewListAdapter) {
					adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
				}
				if (adapter instanceof SectionIndexer) {
					// The adapter receives the letter's char code as the section number (65 for
					// A). A result of -1 means no such section, and the list stays where it is.
					int position = ((SectionIndexer) adapter).getPositionForSection(LETTERS[index]);
					if (position != -1) {
						listView.setSelection(position);
					}
				}
			}
		}
		// Always returns true, so moves and the release keep arriving at this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float itemHeight = (float) getHeight() / LETTERS.length;
		paint.setColor(Color.GRAY);
		paint.setAntiAlias(true);
		paint.setTextSize(itemHeight * 0.8f);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < LETTERS.length; i++) {
			// Each letter is centred horizontally, drawn at 80% of the band height, with its
			// baseline a fifth of a band above the band's bottom.
			canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f, itemHeight * (i + 1) - itemHeight * 0.2f, paint);
		}
	}
}
