/*
 * Follows one drag at a time from raw Y positions. Once a refresh or page load starts, the
 * listener answers it, and the caller must then call onLoad. Until then refreshing and loading
 * stay set, which blocks both gestures.
 */
package com.calvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh and load-more. The header row (position 0) grows as the list is
 * pulled down at its top and refreshes when let go far enough; the footer row (after the last
 * row) loads the next page when tapped or when the list is pulled up at its end.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * A 90px drag grows the header by 50px.
	 */
	private static final float PULL_RATIO = 1.8f;

	private final TextView header;
	private final TextView footer;
	/**
	 * 60dp in pixels, e.g. 120 at density 2. Releasing with the header past it refreshes. A single
	 * upward move of over half of it, 60px, loads more. A quarter of it, 30px, pads the footer.
	 */
	private final int trigger;
	private IXListViewListener listener;
	private float lastY = -1;
	private int headerHeight;
	private boolean refreshing;
	private boolean loading;
	private boolean pullLoadEnable;
	private boolean more = true;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		// Starts 1px tall, the same floor setHeaderHeight keeps.
		header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 1));
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		int pad = trigger / 4;
		footer.setPadding(pad, pad, pad, pad);
		addFooterView(footer, null, true);
		// The footer stays hidden until a screen turns load-more on.
		setPullLoadEnable(false);
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footer.setVisibility(enable ? VISIBLE : GONE);
		showFooter();
	}

	/** Whether a further page exists. */
	public void setMore(boolean hasMore) {
		more = hasMore;
		showFooter();
	}

	/** Ends a refresh and a load-more. */
	public void onLoad() {
		refreshing = false;
		loading = false;
		setHeaderHeight(0);
		showFooter();
	}

	public void startLoadMore() {
		// Allows one load at a time and none during a refresh, when load-more is off, when there
		// is no further page or when no listener is set.
		if (loading || refreshing || !pullLoadEnable || !more || listener == null) {
			return;
		}
		loading = true;
		showFooter();
		listener.onLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float delta = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Resizes the header while row 0 shows and the header is open or the finger moves
			// down. Consuming the event keeps the list from scrolling, and upward moves shrink the
			// header back to 0.
			if (!refreshing && getFirstVisiblePosition() == 0 && (headerHeight > 0 || delta > 0)) {
				setHeaderHeight(headerHeight + (int) (delta / PULL_RATIO));
				return true;
			}
			if (delta < -trigger / 2f && getLastVisiblePosition() == getCount() - 1) {
				startLoadMore();
			}
			break;
		default:
			lastY = -1;
			// Release, cancel or any other action ends the drag. Past trigger, it starts a refresh
			// with the header held at trigger height; otherwise the header collapses.
			if (!refreshing && headerHeight > trigger && listener != null) {
				refreshing = true;
				setHeaderHeight(trigger);
				listener.onRefresh();
			} else if (!refreshing) {
				setHeaderHeight(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void setHeaderHeight(int height) {
		headerHeight = Math.max(0, height);
		header.setText(refreshing ? "正在刷新…" : headerHeight > trigger ? "松开刷新" : "下拉刷新");
		header.getLayoutParams().height = Math.max(1, headerHeight);
		header.requestLayout();
	}

	private void showFooter() {
		footer.setText(loading ? "正在加载…" : more ? "查看更多" : "没有更多了");
	}
}
