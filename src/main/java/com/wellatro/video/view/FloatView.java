/*
 * Keeps a floating frame holding the player view and guide overlays positioned over a thumbnail
 * inside a scrolling list, recycler, scroll layout or pager. It does this by scrolling its own
 * content until the video container's screen position matches the thumbnail's. attachThumbnail
 * records the thumbnail and registers a layout listener, and moveViewToVideoThumbnail is then
 * called on list scroll stops and pager scrolls. That method also suspends playback when the
 * thumbnail leaves the screen and resumes it when the thumbnail returns after a scroll, keeping
 * thumbShown and wasHidden as state between calls.
 */
package com.wellatro.video.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.YdScrollContentLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.video.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FloatViewHeaderPullListener;
import unnamed.FloatViewLayoutListener;
import unnamed.GuideControllerView;
import unnamed.LogHelper;
import unnamed.PlayerViewCallback;
import unnamed.ScrollTracker;
import unnamed.VideoPlaybackController;
import unnamed.ViewVisibilityHelper;

/**
 * View that takes individual views to display video, thumbnail in a frame. It will scroll according to the scroll
 * distance of the list view thumbnail is in
 */
public class FloatView extends FrameLayout {
	public static final String TAG = FloatView.class.getSimpleName();
	/**
	 * Debug output needs both this flag and a LogHelper level of 2 or lower.
	 */
	private static boolean debugEnabled = false;

	public int targetX;
	public int targetY;

	private List<GuideControllerView> overlayViews = new ArrayList<GuideControllerView>(4);
	private FrameLayout videoContainer;
	private PlayerViewCallback videoView;
	private View thumbnailView;

	/**
	 * Scroll offset stored by resizeVideoChildren(true, ...) and restored by
	 * resizeVideoChildren(false, ...); a restore without an earlier save scrolls to 0, 0.
	 */
	private int savedScrollX;
	private int savedScrollY;

	private ViewTreeObserver.OnGlobalLayoutListener layoutListener =
			new FloatViewLayoutListener(this);

	private ScrollTracker scrollListener;
	private PageChangeListener pageListener;
	private int[] lastThumbLocation = new int[2];
	private int[] thumbLocation = new int[2];
	/**
	 * Visibility of the thumbnail at the previous check; comparing it with the current visibility
	 * detects the moment the thumbnail enters or leaves the screen.
	 */
	private boolean thumbShown = false;

	private VideoVisibleListener visibleListener;

	/**
	 * Whether the list scrolled since the thumbnail was attached
	 */
	private boolean wasHidden;

	// Accessors used by the listener classes.
	public static View getThumbnailView(FloatView view) {
		return view.thumbnailView;
	}

	public static void moveToThumbnail(FloatView view, boolean allowToggle, View thumb) {
		view.moveViewToVideoThumbnail(allowToggle, thumb);
	}

	@NBSInstrumented
	class PageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * currentPage follows the selected page, and lastSettledPage holds the page when scrolling
		 * last went idle. The visible listener therefore fires once per settled page change rather
		 * than on every idle state.
		 */
		private int currentPage = 0;
		private int lastSettledPage = 0;
		ViewPager.OnPageChangeListener delegate;

		public PageChangeListener(ViewPager.OnPageChangeListener delegate) {
			this.delegate = delegate;
		}

		@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Realigns on every scroll frame so the video tracks the thumbnail while the pager
			// moves, with playback toggling allowed.
			moveViewToVideoThumbnail(true, thumbnailView);
		}

		@Override public void onPageSelected(int position) {
			NBSEventTraceEngine.onPageSelectedEnter(position, this);
			currentPage = position;
			if (delegate != null) {
				delegate.onPageSelected(position);
			}
			// Any page selection stops the current playback after the delegate has handled it.
			VideoPlaybackController.getInstance().stopCurrent();
			NBSEventTraceEngine.onPageSelectedExit();
		}

		@Override public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				if (lastSettledPage != currentPage && visibleListener != null) {
					visibleListener.onVideoViewVisible();
				}
				lastSettledPage = currentPage;
			}
			if (delegate != null) {
				delegate.onPageScrollStateChanged(state);
			}
		}
	}

	public FloatView(Context context) {
		super(context);
		inflateLayout();
	}

	public FloatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
	}

	public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflateLayout();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP) public FloatView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		inflateLayout();
	}

	protected void inflateLayout() {
		LayoutInflater.from(getContext()).inflate(R.layout.video_float_view, this, true);
		videoContainer = (FrameLayout) findViewById(R.id.video_view_container);
	}

	/**
	 * Saves or restores the scroll position and resizes the video display views.
	 *
	 * @param save Save the scroll position, not restore
	 * @param w New width of video display views
	 * @param h New height ot video display views
	 */
	public void resizeVideoChildren(boolean save, int w, int h) {
		// Saving resets the scroll to 0, 0, and restoring returns to the offset saved earlier.
		// Every container child, including the player and overlays, gets the same width and
		// height.
		if (save) {
			savedScrollX = getScrollX();
			savedScrollY = getScrollY();
			scrollTo(0, 0);
		} else {
			scrollTo(savedScrollX, savedScrollY);
		}
		int childCount = videoContainer.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = videoContainer.getChildAt(i);
			// A FrameLayout converts its children's params to its own LayoutParams type, so this
			// cast holds for container children.
			LayoutParams params = (LayoutParams) view.getLayoutParams();
			params.width = w;
			params.height = h;
			view.setLayoutParams(params);
		}
	}

	/**
	 * Moves the video view onto the thumbnail view and follows its layout changes
	 *
	 * @param thumb the thumbnail view
	 * @param offset stored in {@link #targetY}
	 * @param expand stored in {@link #targetX}
	 */
	public void attachThumbnail(View thumb, int offset, int expand) {
		this.setVisibility(View.VISIBLE);

		int[] location = new int[2];
		thumb.getLocationOnScreen(location);
		this.targetY = offset;
		this.targetX = expand;
		thumbnailView = thumb;
		// Passing false aligns the frame without touching playback. thumbShown is then overwritten
		// with the thumbnail's isShown state and wasHidden is cleared, so a later resume needs a
		// list scroll first.
		moveViewToVideoThumbnail(false, thumb);
		thumbTop = location[1];
		// The listener is added to the current thumbnail's tree; detachLayoutListener removes it
		// from whichever thumbnail is stored at that time.
		thumbnailView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

		thumbShown = thumb.isShown();
		wasHidden = false;
	}

	private int thumbTop = 0;

	public void detachLayoutListener() {
		if (thumbnailView != null) {
			// removeOnGlobalLayoutListener exists from API 16; older releases only offer
			// removeGlobalOnLayoutListener.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				thumbnailView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
			} else {
				thumbnailView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
			}
		}
	}

	/**
	 * Scrolls this view so the video container lines up with the thumbnail, suspending or resuming playback when the
	 * thumbnail leaves or re-enters the screen
	 */
	private void moveViewToVideoThumbnail(boolean allowToggle, View thumb) {
		// With no thumbnail, or while force-stop is set, position and playback are left untouched.
		if (thumb == null || VideoPlaybackController.getInstance().isForceStop()) {
			return;
		}
		thumbLocation = new int[2];
		thumb.getLocationOnScreen(thumbLocation);
		boolean isShown = ViewVisibilityHelper.isVisibleOnScreen(thumb);
		logDebug("moveViewToVideoThumbnailLocation: isShown" + isShown);
		if (isShown) {
			// Playback resumes only when the thumbnail has just come back into view, wasHidden was
			// set by onScrollUp or onScrollDown, toggling is allowed and no retry is pending.
			if (!thumbShown && wasHidden && allowToggle && !VideoPlaybackController.getInstance().isPendingRetry()) {
				VideoPlaybackController.getInstance().resumeCurrent();
				logDebug("moveViewToVideoThumbnailLocation: reshow");
			}
			int[] containerLoc = new int[2];
			videoContainer.getLocationOnScreen(containerLoc);
			// Scrolling by the container offset minus the thumbnail offset moves the container
			// onto the thumbnail. Example: a container at y 300 and a thumbnail at y 500 give
			// scrollBy(0, -200), shifting the content down 200 px to y 500.
			this.scrollBy(containerLoc[0] - thumbLocation[0], containerLoc[1] - thumbLocation[1]);
			lastThumbLocation = thumbLocation;
		} else {
			// Suspends only on the visible-to-hidden transition, so repeated calls while hidden do
			// not suspend again.
			if (thumbShown && allowToggle && !VideoPlaybackController.getInstance().isPendingRetry()) {
				VideoPlaybackController.getInstance().suspendCurrent();
				logDebug("moveViewToVideoThumbnailLocation: hide");
			}
		}
		thumbShown = isShown;
	}

	/**
	 * One lazily created instance serves both recycler views and YdScrollContentLayout, so
	 * removeRecyclerScrollListener removes the same object that was added.
	 */
	ScrollListener recyclerListener = null;

	public void removeRecyclerScrollListener(RecyclerView recyclerView) {
		if (recyclerView != null) {
			recyclerView.removeOnScrollListener(recyclerListener);
		}
	}

	/**
	 * Adds this view's scroll listener to the given recycler view
	 *
	 * @param recyclerView
	 */
	public void addRecyclerScrollListener(RecyclerView recyclerView) {
		if (recyclerView != null) {
			if (recyclerListener == null) {
				recyclerListener = new ScrollListener();
			}
			recyclerView.addOnScrollListener(recyclerListener);
		}

	}

	public void addScrollContentListener(YdScrollContentLayout scrollContentLayout) {
		if (scrollContentLayout != null) {
			if (recyclerListener == null) {
				recyclerListener = new ScrollListener();
			}
			scrollContentLayout.addScrollListener(recyclerListener);
		}
	}

	//user defined touch listener for this view
	TouchListener touchListener;

	@Override public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A new touch clears the controller's pending-retry flag; moveViewToVideoThumbnail
			// skips suspending and resuming while isPendingRetry is true.
			VideoPlaybackController.getInstance().setPendingRetryFlag(false);
		}
		if (touchListener != null) {
			touchListener.onDispatchTouchEvent(event);
		}
		return super.dispatchTouchEvent(event);
	}

	public void setOnDispatchTouchEvent(TouchListener l) {
		touchListener = l;
	}

	public interface TouchListener {
		void onDispatchTouchEvent(MotionEvent event);
	}

	public void setOnVideoViewVisibleListener(VideoVisibleListener l) {
		visibleListener = l;
	}

	public interface VideoVisibleListener {
		void onVideoViewVisible();
	}

	private PullToRefreshBase.OnHeaderPullingLinstener headerPullingListener = new FloatViewHeaderPullListener(this);

	public void attachListView(PullToRefreshListView listView) {
		attachListViewWithListener(listView, null);
	}

	public void attachListViewWithListener(PullToRefreshListView listView, AbsListView.OnScrollListener listener) {
		if (listView.getRefreshableView() != null) {
			AbsListView.OnScrollListener onScrollListener = getOnScrollListener();
			((ScrollListener) onScrollListener).delegate = listener;
			listView.addOnScrollListener(TAG, onScrollListener);
		}
		// Header pulling is hooked even when the list has no refreshable view.
		listView.setOnHeaderPullingListener(headerPullingListener);
	}

	public void attachViewPager(ViewPager pager) {
		attachViewPagerWithListener(pager, null);
	}

	public void attachViewPagerWithListener(ViewPager pager, ViewPager.OnPageChangeListener listener) {
		// Each call builds a new PageChangeListener instead of reusing the one from
		// getOnPageChangeListener, so its page counters start at 0.
		pager.setOnPageChangeListener(new PageChangeListener(listener));
	}

	public ViewPager.OnPageChangeListener getOnPageChangeListener() {
		if (pageListener == null) {
			pageListener = new PageChangeListener(null);
		}
		return pageListener;
	}

	public AbsListView.OnScrollListener getOnScrollListener() {
		if (scrollListener == null) {
			scrollListener = new ScrollListener();
		}
		return scrollListener;
	}

	class ScrollListener extends ScrollTracker {
		AbsListView.OnScrollListener delegate;

		private ScrollListener() {
		}

		@Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			if (delegate != null) {
				delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}

		@Override public void onScrollStart() {
		}

		/**
		 * Realignment waits for the scroll to stop. Scrolling up or down only sets wasHidden and
		 * asks the controller to resume playback if needed.
		 */
		@Override public void onScrollStop() {
			logDebug("afterScroll: ");
			moveViewToVideoThumbnail(true, thumbnailView);
		}

		@Override public void onScrollUp() {
			wasHidden = true;
			if (getContext() instanceof Activity) {
				VideoPlaybackController.getInstance().resumePlaybackIfNeeded((Activity) getContext());
			}
		}

		@Override public void onScrollDown() {
			wasHidden = true;
			if (getContext() instanceof Activity) {
				VideoPlaybackController.getInstance().resumePlaybackIfNeeded((Activity) getContext());
			}
		}
	}

	private void logDebug(String message) {
		if (debugEnabled && LogHelper.getLevel() <= 2) {
			LogHelper.logVerbose(TAG, message);
		}
	}

	/**
	 * Set the view of the video view
	 * @param view
	 */
	public void setVideoView(PlayerViewCallback view) {
		// Ignores non-View callbacks and the view already shown; the previous player view is
		// removed before the new one is added.
		if (view instanceof View && videoView != view) {
			videoContainer.removeView((View) videoView);
			videoContainer.addView((View) view);
			videoView = view;
		}
	}

	public void setOverlayViews(List<GuideControllerView> views) {
		// An equal list is ignored. Otherwise the old overlays are removed and the new ones added,
		// and the list contents are copied so later changes to the caller's list do not affect
		// this view.
		if (!overlayViews.equals(views)) {
			for (GuideControllerView view : overlayViews) {
				if (view instanceof View) {
					videoContainer.removeView((View) view);
				}
			}
			for (GuideControllerView view : views) {
				if (view instanceof View) {
					videoContainer.addView((View) view);
				}
			}
			overlayViews.clear();
			overlayViews.addAll(views);
		}
	}

	@Override public void removeAllViews() {
		// Only the container's children are removed, so the inflated frame stays; clearing the
		// references lets setVideoView and setOverlayViews add views again.
		videoContainer.removeAllViews();
		videoView = null;
		overlayViews.clear();
	}
}
