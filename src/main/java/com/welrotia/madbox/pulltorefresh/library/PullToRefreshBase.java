/*
 * Lays out a header above a scrolling child and turns a downward drag that starts while the child
 * is at its top into a pull. onInterceptTouchEvent decides when to take over the gesture,
 * onTouchEvent sizes the header at half the drag and moves between states, and setState updates
 * header text and height and fires the refresh listener. Subclasses supply the child, place the
 * header and report when the child is at its top.
 */
package com.welrotia.madbox.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrotia.madbox.R;

/**
 * Wraps a scrolling view T under a header: pulling T down from its top opens the header, and
 * letting go past the header's height starts a refresh that lasts until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** The header's layout: pulling changes its height. */
	static class GoogleStyleViewLayout extends FrameLayout {
		GoogleStyleViewLayout(Context context) {
			super(context);
		}

		/**
		 * Needs layout params already set on the view, which is why addHeader must give the header
		 * some before the constructor's setHeight(0) call.
		 */
		void setHeight(int height) {
			ViewGroup.LayoutParams lp = getLayoutParams();
			lp.height = height;
			setLayoutParams(lp);
		}
	}

	/** A layout placed below the action bar. */
	static class GoogleStyleProgressLayout extends FrameLayout {
		GoogleStyleProgressLayout(Context context) {
			super(context);
		}

		/**
		 * The cast only works if the parent hands out margin-capable layout params.
		 */
		void setTopMargin(int margin) {
			((MarginLayoutParams) getLayoutParams()).topMargin = margin;
			requestLayout();
		}
	}

	final T mRefreshableView;
	final GoogleStyleViewLayout mGoogleStyleViewLayout;
	final TextView headerText;
	GoogleStyleProgressLayout mGoogleStyleProgressLayout;
	View mRefreshableViewProgressBar;
	View mTopActionbarLayout;
	int mActionBarHeight;
	int mYPositionOfGoogleStyleProgressLayout;

	private final int headerHeight;
	private final int touchSlop;
	private PullMode mode = PullMode.PULL_FROM_START;
	private RefreshState state = RefreshState.RESET;
	private OnRefreshListener<T> refreshListener;
	private float downY;
	private boolean pulling;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 60 dp in pixels: at density 2.0 this is 120 px, the pull needed to arm a refresh.
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		mGoogleStyleViewLayout = new GoogleStyleViewLayout(context);
		headerText = new TextView(context);
		headerText.setGravity(android.view.Gravity.CENTER);
		mGoogleStyleViewLayout.addView(headerText, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		// createRefreshableView runs before addHeader because a subclass may put the header inside
		// the child it just made.
		mRefreshableView = createRefreshableView(context, attrs);
		addHeader(mGoogleStyleViewLayout);
		mGoogleStyleViewLayout.setHeight(0);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Places the header, which needs its layout params set. */
	protected abstract void addHeader(View header);

	/** True when T shows its first row at its top. */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	public final void setMode(PullMode mode) {
		this.mode = mode;
	}

	public final PullMode getMode() {
		return mode;
	}

	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	public final boolean isPullToRefreshOverScrollEnabled() {
		return mode.permitsPullToRefresh();
	}

	public final boolean isRefreshing() {
		return state == RefreshState.REFRESHING;
	}

	public final RefreshState getState() {
		return state;
	}

	final void setState(RefreshState state) {
		this.state = state;
		switch (state) {
			case RESET:
				setHeaderScroll(0);
				break;
			case PULL_TO_REFRESH:
				headerText.setText(R.string.pull_to_refresh_pull_label);
				break;
			case RELEASE_TO_REFRESH:
				headerText.setText(R.string.pull_to_refresh_release_label);
				break;
			// Opens the header to its full height and calls the listener right away; the header
			// stays open until onRefreshComplete resets it.
			case REFRESHING:
				headerText.setText(R.string.pull_to_refresh_refreshing_label);
				setHeaderScroll(-headerHeight);
				if (refreshListener != null)
					refreshListener.onRefresh(this);
				break;
			default:
				break;
		}
	}

	/** A negative value opens the header by that many pixels. */
	final void setHeaderScroll(int value) {
		// Only the magnitude counts, so a positive value opens the header as well.
		mGoogleStyleViewLayout.setHeight(Math.abs(value));
	}

	public final void onRefreshComplete() {
		if (state != RefreshState.RESET)
			setState(RefreshState.RESET);
	}

	void determineYPositionOfGoogleStyleProgressLayout() {
		mYPositionOfGoogleStyleProgressLayout = mActionBarHeight;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// With PULL_FROM_END or DISABLED, or during a refresh, touches pass to the child.
		if (!mode.showHeaderLoadingLayout() || isRefreshing())
			return false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			pulling = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && isReadyForPull()
				&& event.getY() - downY > touchSlop) {
			// Taken only after the finger moves down more than the touch slop while the child
			// reports it is at its top.
			pulling = true;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!pulling)
			return false;
		// Halved drag distance: a 300 px drag gives 150 px, which against a 120 px header means
		// RELEASE_TO_REFRESH.
		int pulled = (int) ((event.getY() - downY) / 2);
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// Dragging back above the start point clamps to 0 and closes the header.
				setHeaderScroll(-Math.max(pulled, 0));
				RefreshState next = pulled >= headerHeight ? RefreshState.RELEASE_TO_REFRESH : RefreshState.PULL_TO_REFRESH;
				// setState only on a change, so the header text is not set again on every move.
				if (next != state)
					setState(next);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				pulling = false;
				// A cancel counts like a lift, so a cancelled gesture past the threshold still
				// starts a refresh.
				setState(state == RefreshState.RELEASE_TO_REFRESH ? RefreshState.REFRESHING : RefreshState.RESET);
				return true;
			default:
				return true;
		}
	}
}
