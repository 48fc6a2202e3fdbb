/*
 * Stacks a web view above a recycler list, each laid out at this layout's own height, and scrolls
 * the layout itself so the two read as one continuous page. dispatchTouchEvent tells clicks from
 * drags and asks enterCrossZone whether the gesture sits at the seam between the two children. If
 * so, onInterceptTouchEvent claims the stream and onTouchEvent scrolls with overScrollBy, starting
 * an OverScroller fling on release. computeScroll runs that fling: offsets below zero scroll the
 * web view, and offsets past one layout height are handed to the list. Overscroll callbacks
 * installed by setWebAndListView start flings back across the seam, and several paths dereference
 * both children unchecked, so that method needs to run first.
 */
package android.support.v4.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.IntDef;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.OverScroller;

import com.wellatro.news.ui.content.ObservableWebView;
import com.wellatro.news.ui.content.YdLinearLayoutManager;
import com.wellatro.news.ui.content.YdRecyclerView;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.OverScrollListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class YdScrollContentLayout extends YdLinearLayout {

	/**
	 * Fired from updateScrollState only when the state leaves SCROLL_STATE_WEBVIEW for
	 * SCROLL_STATE_CROSSZONE or SCROLL_STATE_LISTVIEW.
	 */
	public static interface OnCommentScrollToListener {
		void onScrollToComment();
	}

	/**
	 * onScrollChanged receives this layout's own scrollY, not the web view's or the list's. The
	 * down and up callbacks come only from onTouchEvent, and only while the single listener from
	 * setScrollListener is set, even for listeners added with addScrollListener.
	 */
	public static interface ScrollListener {
		void onScrollChanged(int scrollY);

		void onDownMotionEvent();

		void onUpOrCancelMotionEvent();

		void onScrollStateChanged(int scrollState);

	}
	
	/**
	 * Reached through onFlinging from computeScroll and from the layout manager's compute
	 * callback, in both cases only after an ACTION_UP has set isUp.
	 */
	public static interface OnFlinging {
		void onFling();
	}
	
	public static interface OnItemVisibilityChange {
		void onChange(TreeMap<Integer, Object> oldItems, TreeMap<Integer, Object> newItems);
	}

	/**
	 * Milliseconds given to startScroll in smoothScrollBy.
	 */
	public static final int SMOOTH_SCROLL_DURATION = 500;
	/**
	 * Minimum milliseconds between smoothScrollBy calls for the move to animate; calls closer
	 * together jump with scrollBy.
	 */
	public static final int ANIMATED_SCROLL_GAP = 250;
	public static final String TAG = YdScrollContentLayout.class.getSimpleName();
	/**
	 * While true, every Log.i call in this class runs, including one per touch event in
	 * onTouchEvent.
	 */
	public static final boolean DEBUG = true;
	/**
	 * Serves as the overscroll distance before Gingerbread and as the margin in switchContent that
	 * decides which child to switch to.
	 */
	public static final int SCROLL_GAP = 10;
	public static final int SCROLL_STATE_WEBVIEW = 0;
	public static final int SCROLL_STATE_CROSSZONE = 1;
	public static final int SCROLL_STATE_LISTVIEW = 2;
	
	@Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {SCROLL_STATE_WEBVIEW, SCROLL_STATE_CROSSZONE, SCROLL_STATE_LISTVIEW})
    public @interface ScrollState {
    }

    private static final int SCROLL_MODE = 0;
    private static final int FLING_MODE = 1;
	/**
	 * Both are assigned in setWebAndListView; computeScroll, switchToWebView and the fake-down
	 * branch of dispatchTouchEvent use them without null checks.
	 */
	public ObservableWebView mWebView = null;
	public YdRecyclerView mListView = null;
	/**
	 * Changed only through updateScrollState, which ignores repeats of the current state.
	 */
	@ScrollState
	private int mScrollState = SCROLL_STATE_WEBVIEW;
	private int mPreScrollState;
	/**
	 * Result of the last enterCrossZone check made on a non-click move in dispatchTouchEvent.
	 * While true, onInterceptTouchEvent claims the stream even before the touch slop is passed.
	 * onTouchEvent clears it on up or cancel.
	 */
	private boolean mExternalScroll = false;

	/**
	 * Read once in initScrollLayout, so the height calculations below do not see padding changed
	 * later.
	 */
	private int mPaddingTop;
	private int mPaddingBottom;
	/**
	 * Makes only the first visible child measured ever get a minimum height.
	 */
	private boolean mbSetMinHeight = false;

	// ==========Gesture detect=================
	private OverScroller mScroller;
	private VelocityTracker mVelocityTracker;

	private boolean mIsBeingDragged = false;
	/**
	 * Y of the last processed event for the active pointer, in this layout's coordinates. Drag
	 * deltas are measured from it.
	 */
	private int mLastMotionY;
	private int mActivePointerId = INVALID_POINTER;
	private static final int INVALID_POINTER = -1;
	private int mMinimumVelocity;
	private int mMaximumVelocity;
	private int mTouchSlop;

	/**
	 * Vertical overscroll allowed while dragging in overScrollBy. mOverflingDistance stays 0 and
	 * only appears in a log line.
	 */
	private int mOverscrollDistance;
	private int mOverflingDistance;
	private int mScrollMode;
	private boolean mSmoothScrollingEnabled = true;
	private boolean setToDown = false;
	protected boolean mWebViewVisible = true;
	/**
	 * dispatchTouchEvent stores the masked action of the previous event here, while onTouchEvent
	 * stores the raw action.
	 */
	int lastEvent = 0;
	/**
	 * A gesture counts as a click until it moves farther than the touch slop from the down point
	 * or lasts longer than the tap timeout.
	 */
	boolean isClick = false;
	float downX = 0, downY = 0;
	long lastTime = 0, downTime = 0;
	float lastY = 0;
	boolean isUp = false;
	/**
	 * Outcome of the most recent enterCrossZone call; each call resets it to false first.
	 */
	boolean bScrollInCrossZone = false;
	private ScrollListener mScrollListener;
	private List<ScrollListener> mScrollListeners;
	private OnCommentScrollToListener mOnCommentScrollToListener;
    private OnFlinging mOnFlinging;

	/**
	 * Cached child index found by getFirstItemPosInListView, with -1 meaning not yet found.
	 * Nothing in this class resets it once it is set.
	 */
	int firstItemPosInListView = -1;
	/**
	 * lastWebY is the fling offset already passed to the web view in computeScroll. fling resets
	 * it to 0 so the first forwarded step is measured from zero.
	 */
	int lastWebY = 0;
	int lastListY = 0;
	
	/**
	 * Set by the shared listener below, which is attached to the web view, the list and this
	 * layout. Both overscroll callbacks start a fling only while no finger is down.
	 */
	boolean mIsFingerOnScreen = false;
	/**
	 * Returns false so it only observes events and never consumes them.
	 */
	private OnTouchListener mTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
		    case MotionEvent.ACTION_DOWN:
		    case MotionEvent.ACTION_MOVE:
		        mIsFingerOnScreen = true;
		        break;
		    case MotionEvent.ACTION_UP:
		    case MotionEvent.ACTION_CANCEL:
		    // A secondary finger lifting also clears the flag, even if another finger remains
		    // down.
		    case MotionEvent.ACTION_POINTER_UP:
		        mIsFingerOnScreen = false;
		        break;
		    default:
		        break;
			}
			return false;
		}
	};

	/**
	 * Each constructor calls initScrollLayout so the scroller and touch thresholds exist before
	 * any event arrives.
	 */
	public YdScrollContentLayout(Context context) {
		super(context);
		initScrollLayout();
	}

	public YdScrollContentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScrollLayout();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public YdScrollContentLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScrollLayout();
	}

	/**
	 * isWebViewVisible reads this flag, and it gates interception and the scroll range.
	 */
	public void setWebViewVisible(boolean visible) {
		mWebViewVisible = visible;
	}

	/**
	 * Also needs a laid-out, non-zero web view height, so before the first layout this layout
	 * never intercepts touches.
	 */
	final boolean isWebViewVisible() {
		return mWebViewVisible && mWebView != null && mWebView.getHeight() > 0;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = MotionEventCompat.getActionMasked(ev);
		// A move that arrives within the tap timeout after a cancel is rewritten as a down so the
		// children start a new gesture. If the finger moved up compared with the last event, for
		// example y 400 after 420, the list gets setFakeDown; otherwise the web view does.
		if (lastEvent == MotionEvent.ACTION_CANCEL && action == MotionEvent.ACTION_MOVE
			&& (ev.getEventTime() - lastTime) < ViewConfiguration.getTapTimeout()) {
			ev.setAction(MotionEvent.ACTION_DOWN);
			if (ev.getY() - lastY < 0) {
				mListView.setFakeDown(true);
			} else {
				mWebView.setFakeDown(true);
			}
		} else if (action == MotionEvent.ACTION_MOVE) {
			// Straight-line distance from the down point; passing the slop or the tap timeout ends
			// click status for the rest of the gesture.
			double distance = Math.sqrt(Math.pow(ev.getX() - downX, 2) + Math.pow(ev.getY() - downY, 2));
			if (distance > mTouchSlop || (ev.getEventTime() - downTime) > ViewConfiguration.getTapTimeout()) {
				isClick = false;
			}
			// A finger moving up, with y below mLastMotionY, is passed as directionDown true.
			// Passing false to requestDisallowInterceptTouchEvent lets onInterceptTouchEvent see
			// this and later events so it can claim the seam.
			if (!isClick && (mExternalScroll = enterCrossZone(((ev.getY() - mLastMotionY) < 0) ? true : false))) {
				if (DEBUG) {
					Log.i(TAG, "enter Cross Zone");
				}
				requestDisallowInterceptTouchEvent(false);
			} else if (mIsBeingDragged) {
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}

		} else if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			isUp = false;
			downX = ev.getX();
			downY = ev.getY();
			downTime = ev.getEventTime();
			isClick = true;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
			isUp = true;
		}
		// Updated for every event so the fake-down check compares with the event just before it.
		lastTime = ev.getEventTime();
		lastEvent = action;
		lastY = ev.getY();

		return super.dispatchTouchEvent(ev);
	}

    @SuppressLint("NewApi")
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With no visible web view, all touches go to the children untouched.
		if (!isWebViewVisible()) {
			return false;
		}

		// Set for 550 ms by switchContent, so taps during the switch animation never reach the
		// children.
		if (mbEatAllTouchEvents) {
			return true;
		}
        final int action = ev.getAction();

        /*
         * This method JUST determines whether we want to intercept the motion.
         * If we return true, onMotionEvent will be called and we do the actual
         * scrolling there.
         */
        if (action == MotionEvent.ACTION_MOVE && mIsBeingDragged) {
            return true;
        }

		if (DEBUG) {
			Log.i(TAG, "onInterceptEvent, getScrollY= " + getScrollY());
		}

		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_MOVE: {
			/*
             * mIsBeingDragged == false, otherwise the shortcut would have caught it. Check
             * whether the user has moved far enough from his original down touch.
             */

			/*
             * Locally do absolute value. mLastMotionY is set to the y value
             * of the down event.
             */
			final int activePointerId = mActivePointerId;
			if (activePointerId == INVALID_POINTER) {
				// If we don't have a valid id, the touch down wasn't on
				// content.
				break;
			}

			final int pointerIndex = ev.findPointerIndex(activePointerId);
			if (pointerIndex == -1) {
				if (DEBUG) {
					Log.i(TAG, "Invalid pointerId=" + activePointerId + " in onInterceptTouchEvent");
				}
				break;
			}

			final int y = (int) ev.getY(pointerIndex);
			final int yDiff = Math.abs(y - mLastMotionY);
			// Past the slop a drag is claimed only at the seam; otherwise the move stays with the
			// children.
			if (yDiff > mTouchSlop) {
                if (mExternalScroll) {
                    mIsBeingDragged = true;
                    mLastMotionY = y;
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    mIsBeingDragged = false;
                }
			}
			break;
		}

		case MotionEvent.ACTION_DOWN: {
			final int y = (int) ev.getY();
			// A down outside both children drops the velocity tracker and leaves the gesture to
			// the children.
			if (!inChild((int) ev.getX(), y)) {
				mIsBeingDragged = false;
				recycleVelocityTracker();
				break;
			}

            /*
             * Remember location of down touch. ACTION_DOWN always refers to
             * pointer index 0.
             */
			mLastMotionY = y;
			mActivePointerId = ev.getPointerId(0);

			/*
			 * If being flinged and user touches the screen, initiate drag; otherwise don't. mScroller.isFinished should be false when
			 * being flinged.
			 */
			mIsBeingDragged = !mScroller.isFinished();
			if (mIsBeingDragged) {
			}

			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Release the drag
			mIsBeingDragged = false;
			mActivePointerId = INVALID_POINTER;
			recycleVelocityTracker();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			break;
		}
        if (DEBUG) {
            Log.i(TAG, "mIsBeingDragged = " + mIsBeingDragged + ", mExternalScroll = " + mExternalScroll);
        }
		// Intercepts when already dragging or when the last move was at the seam.
		return mIsBeingDragged || mExternalScroll;
	}

	/**
	 * True when the web view shows its last screen or its content is no taller than this layout.
	 * For example, with content range 3000 and layout height 1000, it becomes true at web scrollY
	 * 2000.
	 */
	final boolean isWebViewScrolledEnd() {
		return mWebView.computeVerticalScrollRange() - getHeight() <= mWebView.getScrollY()
			|| mWebView.computeVerticalScrollRange() - getHeight() <= 0;
	}
	
	/**
	 * Picks a zone by this layout's scrollY. At 0, the seam counts only for an upward finger with
	 * the web view at its end. Between 0 and the list's top, it always counts. At the list's top
	 * or beyond, it counts for a downward finger when the first child's top is 0 and the first
	 * fully visible position equals getFirstItemPosInListView.
	 */
	private boolean enterCrossZone(boolean directionDown) {
		bScrollInCrossZone = false;
		if (mWebView == null || mListView == null || mWebView.getHeight() == 0 || mListView.getHeight() == 0) {
			return false;
		}
		
		int firstPosition = -1;
		int firstTop = -1;
		boolean moveDown = directionDown;
		boolean webBottom = isWebViewScrolledEnd();
		int scrollY = getScrollY();
		if (scrollY == 0) {//WebView bottom
			if (moveDown && webBottom) {
				bScrollInCrossZone = true;
				if (DEBUG) {
					Log.i(TAG, "WebView Bottom");
				}
			}
		} else if (scrollY < mListView.getTop()) {//Between 
			bScrollInCrossZone = true;
			if (DEBUG) {
				Log.i(TAG, "Between");
			}
		} else {
			// Without a layout manager or children, firstTop and firstPosition stay -1, so the
			// list-top test below fails.
			if (mListView != null && checkLinearLayoutManager() && mLinearLayoutMangaer.getChildCount() > 0) {
				View view = mLinearLayoutMangaer.getChildAt(0);
				if (view != null) {
					firstTop = view.getTop();
				}
				firstPosition = mLinearLayoutMangaer.findFirstCompletelyVisibleItemPosition();
			}
			//ListView top
			if (!moveDown && firstTop == 0 && firstPosition == getFirstItemPosInListView()) {
				bScrollInCrossZone = true;
				if (DEBUG) {
					Log.i("CrossZone", "listview up:" + mListView.getScrollY());
				}
			}
			// Side effect: when the web view is not at its end and the list's first visible
			// position is at most 5, the web view jumps to its last screen, so scrolling back
			// across the seam lands on the web view's end.
			if (!webBottom) {
				firstPosition = mLinearLayoutMangaer.findFirstVisibleItemPosition();
				if (DEBUG) {
					Log.i(TAG, "first Position = " + firstPosition);
				}
				if (firstPosition <= 5) {
					if (DEBUG) {
						Log.i(TAG, "adjust WebView to end");
						Log.i(TAG, "scroll to " + (mWebView.computeVerticalScrollRange() - getHeight()));
					}
					mWebView.scrollTo(0, mWebView.computeVerticalScrollRange() - getHeight());
				}
			}
		}

		return bScrollInCrossZone;
	}

	/**
	 * Returns the index of the first laid-out child with non-zero height, not an adapter position.
	 * It returns -1 without a layout manager or children. If every child has zero height, the
	 * field stays -1, so the search is repeated on the next call.
	 */
	private int getFirstItemPosInListView() {
		if (firstItemPosInListView != -1) {
			return firstItemPosInListView;
		}
		if (mListView != null && checkLinearLayoutManager() ) {
			if (mLinearLayoutMangaer.getChildAt(0) != null) {
				for (int i = 0; i < mLinearLayoutMangaer.getChildCount(); i++) {
					if (mLinearLayoutMangaer.getChildAt(i).getHeight() != 0) {
						firstItemPosInListView = i;
						break;
					}
				}
			} else {
				return -1;
			}
		} else {
			return -1;
		}
		return firstItemPosInListView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
	    lastEvent = ev.getAction();
		if (mbEatAllTouchEvents) {
			return true;
		}
        
        initVelocityTrackerIfNotExists();
        if (DEBUG) {
            Log.i(TAG, "add Move " + ev.toString());
        }
        mVelocityTracker.addMovement(ev);

        final int action = ev.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                if (getChildCount() == 0) {
                    return false;
                }
                // A down during a fling claims the gesture from ancestors and stops the fling
                // where it is.
                if ((mIsBeingDragged = !mScroller.isFinished())) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }

                /*
					 * If being flinged and user touches, stop the fling. isFinished will be false if being flinged.
					 */
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }

                // Remember where the motion event started
                mLastMotionY = (int) ev.getY();
                mActivePointerId = ev.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                final int activePointerIndex = ev.findPointerIndex(mActivePointerId);
                if (activePointerIndex == -1) {
                    if (DEBUG) {
                        Log.i(TAG, "Invalid pointerId=" + mActivePointerId + " in onTouchEvent");
                    }
                    break;
                }
                final int y = (int) ev.getY(activePointerIndex);
                // Positive when the finger moves up, which increases scrollY toward the list.
                int deltaY = mLastMotionY - y;

                if (!mIsBeingDragged && Math.abs(deltaY) > mTouchSlop) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    mIsBeingDragged = true;
                    // Removes the slop from the first step so the content does not jump. For
                    // example, with slop 16 and a 20 px move, it scrolls by 4.
                    if (deltaY > 0) {
                        deltaY -= mTouchSlop;
                    } else {
                        deltaY += mTouchSlop;
                    }
                }

                if (mIsBeingDragged) {
                    // Scroll to follow the motion event
                    mLastMotionY = y;
                    if (mScroller != null) {
                        final int range = getScrollRange();
                        getOverScrollMode();
                        // onOverScrolled applies the move only while the scroller is idle. When
                        // the move is clamped at 0 or getScrollRange, the tracker is cleared so
                        // the release does not fling.
                        if (overScrollBy(0, deltaY, 0, getScrollY(), 0, range, 0, mOverscrollDistance, true)) {
                            mVelocityTracker.clear();
                        }
                    } else {
                        // Scroll to follow the motion event
                        scrollBy(0, deltaY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    final VelocityTracker velocityTracker = mVelocityTracker;
                    // Velocity in px per second, capped at the system maximum. It is negated
                    // because an upward finger gives negative velocity while scrollY must grow. No
                    // fling starts unless both children are set and the speed beats the minimum.
                    velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int initialVelocity = (int) velocityTracker.getYVelocity(mActivePointerId);
                    if (mWebView != null && mListView != null) {
                        if ((Math.abs(initialVelocity) > mMinimumVelocity)) {
                            fling(-initialVelocity);
                        }
                    }

                    mActivePointerId = INVALID_POINTER;
                    endDrag();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged && getChildCount() > 0) {
                    mActivePointerId = INVALID_POINTER;
                    endDrag();
                }
                break;
            // A new finger becomes the active pointer and the drag continues from its position.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                mLastMotionY = (int) ev.getY(index);
                mActivePointerId = ev.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                final int pointerIndex = ev.findPointerIndex(mActivePointerId);
                if (pointerIndex != -1) {
                    mLastMotionY = (int) ev.getY(pointerIndex);
                }
                break;
        }
        // Passing true also recycles the tracker through the override below, and clearing
        // mExternalScroll makes the next gesture test the seam again.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            requestDisallowInterceptTouchEvent(true);
            mExternalScroll = false;
        }
        // Every event that reaches this point moves the state to SCROLL_STATE_CROSSZONE, but only
        // while the single listener is set.
        if (mScrollListener != null) {
            updateScrollState(SCROLL_STATE_CROSSZONE);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mScrollListener.onDownMotionEvent();
                    if (mScrollListeners != null) {
                        for (ScrollListener listener : mScrollListeners) {
                            listener.onDownMotionEvent();
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    mScrollListener.onUpOrCancelMotionEvent();
                    if (mScrollListeners != null) {
                        for (ScrollListener listener : mScrollListeners) {
                            listener.onUpOrCancelMotionEvent();
                        }
                    }
                    break;
            }
        }
		return true;
	}
	

	/*
	 * Clamps n so that offset + n stays within range; returns 0 if offset is already at or beyond range or n is negative.
	 */
	private static int clamp(int n, int offset, int range) {
		if (offset >= range || n < 0) {
			return 0;
		}
		if (offset + n > range) {
			return range - offset;
		}
		return n;
	}

	/**
	 * If pointer leaves screen, remove the pointer id and re-orient the movement. A new pointer becomes the active pointer.
	 */
	private void onSecondaryPointerUp(MotionEvent ev) {
		final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		final int pointerId = ev.getPointerId(pointerIndex);

		if (pointerId == mActivePointerId) {
			if (pointerIndex == 0) {
				mLastMotionY = (int) ev.getY(1);
				mActivePointerId = ev.getPointerId(1);
			} else {
				mLastMotionY = (int) ev.getY(0);
				mActivePointerId = ev.getPointerId(0);
			}
			if (mVelocityTracker != null) {
				mVelocityTracker.clear();
			}
		}
	}

	private void initScrollLayout() {
		mScroller = new OverScroller(getContext());
		setFocusable(true);
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		setWillNotDraw(false);
		final ViewConfiguration configuration = ViewConfiguration.get(getContext());
		// Touch slop and the fling velocity limits come from the platform configuration scaled for
		// the screen.
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			mOverscrollDistance = configuration.getScaledOverscrollDistance();
		} else {
			mOverscrollDistance = SCROLL_GAP;
		}
		mOverflingDistance = 0;
		mPaddingTop = getPaddingTop();
		mPaddingBottom = getPaddingBottom();
	}

	/**
	 * Takes x and y in this layout's visible coordinates and reports whether they fall on either
	 * child.
	 */
	private boolean inChild(int x, int y) {
		boolean inChild = false;

		if (mWebView != null) {
			inChild |= inView(mWebView, x, y);
		}
		if (mListView != null) {
			inChild |= inView(mListView, x, y);
		}

		return inChild;
	}

	/**
	 * Child bounds are shifted by this layout's scroll. For example, a list with top 1000 at
	 * scrollY 400 starts at y 600.
	 */
	private boolean inView(View v, int x, int y) {
		final int scrollY = getScrollY();
		return !(y < v.getTop() - scrollY || y >= v.getBottom() - scrollY || x < v.getLeft() || x >= v.getRight());
	}

	private void initOrResetVelocityTracker() {
		if (mVelocityTracker == null) {
			if (DEBUG) {
				Log.i(TAG, "init or reset tracker");
			}
			mVelocityTracker = VelocityTracker.obtain();
		} else {
			mVelocityTracker.clear();
		}
	}

	/**
	 * Creates the tracker lazily on the first event of a gesture, since up, cancel and disallow
	 * requests recycle it.
	 */
	private void initVelocityTrackerIfNotExists() {
		if (mVelocityTracker == null) {
			if (DEBUG) {
				Log.i(TAG, "init tracker if not exists");
			}
			mVelocityTracker = VelocityTracker.obtain();
		}
	}

	private void recycleVelocityTracker() {
		if (DEBUG) {
			Log.i(TAG, "recyclerVelocity");
		}
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		if (disallowIntercept) {
			if (DEBUG) {
				Log.i(TAG, "requestDisallowIntercept true");
			}
			recycleVelocityTracker();
		}
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}
	
	// Starts a fling over the combined web and list content with the given vertical velocity.
	public void fling(int velocityY) {
		if (mWebView != null && mListView != null) {
			// minY lets the scroller run below 0 by the web view's hidden content, and
			// computeScroll turns that part into web view scrolling. For example, a 5000 range
			// with a 1000 high web view gives -4000. Overscroll is half the padded height.
			int height = getHeight() - mPaddingBottom - mPaddingTop;
			int bottom = mWebView.getHeight() + mListView.getHeight();
			lastWebY = 0;
			lastListY = getHeight();
			int minY;
			if (mWebView.getHeight() == 0) {
				minY = 0;
			} else {
				minY = -(mWebView.computeVerticalScrollRange() - mWebView.getHeight());
			}
			if (DEBUG) {
				Log.i(TAG, "minY: " + minY);
				Log.i(TAG, "fling start x=" + getScrollX() + "; fling start y=" + getScrollY());
			}
			mScroller.fling(getScrollX(), getScrollY(), // start
				0, velocityY, // velocities
				0, 0, // x
				minY, bottom, // y
				0, height / 2); // overscroll

			mScrollMode = FLING_MODE;
			postInvalidateOnAnimation();
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		if (mScroller.isFinished()) {
			super.scrollTo(scrollX, scrollY);
		}
		awakenScrollBars();
	}

	/**
	 * Combined child heights minus the padded height, never below 0. For example, a 1000 web view,
	 * a 1000 list and a 1000 layout without padding give 1000; without a visible web view only the
	 * list counts.
	 */
	private int getScrollRange() {
		int scrollRange = 0;
		
		if (isWebViewVisible()) {
			scrollRange = mWebView.getHeight();
		}
		if (mListView != null) {
			scrollRange = Math.max(0, scrollRange
				+ mListView.getHeight() - (getHeight() - mPaddingBottom - mPaddingTop));
		}
		return scrollRange;
	}

	private void endDrag() {
		mIsBeingDragged = false;
		recycleVelocityTracker();
	}

	/**
	 * On each frame there are three cases. Offsets between 0 and one layout height move this
	 * layout. Offsets below 0 keep it at 0 and scroll the web view. Offsets past one height pin it
	 * at the web view's height and pass 0.4 of the current velocity to the list.
	 */
	@Override
	public void computeScroll() {
		boolean more = mScroller.computeScrollOffset();

		if (more) {
			// The fling callback fires only after the finger has lifted, not while a down stops
			// the fling.
			if (isUp) {
				onFlinging();
			}
			// Keep on drawing until the animation has finished.
			int oldX = getScrollX();
			int oldY = getScrollY();
			final int x = mScroller.getCurrX();
			final int y = mScroller.getCurrY();
			if (DEBUG) {
				Log.i(TAG, "computeScroll " + (x - oldX) + ", " + (y - oldY) + ", " + oldX + ", " + oldY + ", range = " + getScrollRange() + ", overflingDistance=" + mOverflingDistance);
			}

			if (oldX != x || oldY != y) {
				if (y >= 0 && y <= getHeight() && (mWebView.getHeight() + mListView.getHeight() > getHeight())) {
					scrollTo(0, y);
					onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);
				} else if (y < 0) {
					scrollTo(0, 0);
					if (DEBUG) {
						Log.i(TAG,
							"current webView scrolled: "
								+ mWebView.getScrollY() + "\tscrollTo: " + (mWebView.computeVerticalScrollRange() + y));
					}
					// Only the change since the last frame is applied. For example, offsets -30
					// then -70 scroll the web view by -30 and then by -40.
					mWebView.scrollBy(0, y - lastWebY);
					lastWebY = y;
					// scrollTo(0, 0) does nothing once already at 0, so the next frame is
					// requested explicitly to keep the fling running.
					postInvalidateOnAnimation();
				} else if (y > getHeight()) {
					scrollTo(0, mWebView.getHeight());
					mListView.flingWithVelocity((int) (mScroller.getCurrVelocity() * 0.4));
					if (DEBUG) {
						Log.i(TAG, "list scroll Y: " + mListView.getScrollY() + "\tvelocity: " + (int) (mScroller.getCurrVelocity() * 0.4));
					}
					mScroller.abortAnimation();
				}
			} else {
				mScroller.abortAnimation();
			}
		} else if (mScroller.isFinished()) {
			onScrollFinish();
		}

		// Marks the scroller finished once it reaches its end, so onOverScrolled applies drag
		// offsets again.
		if (mScroller.getFinalY() == mScroller.getCurrY() && mScroller.getFinalX() == mScroller.getCurrX()) {
			mScroller.abortAnimation();
		}
	}

	/**
	 * Empty here; computeScroll calls it on each frame after the scroller has finished, so
	 * subclasses can override it.
	 */
	public void onScrollFinish() {

	}

	/**
	 * ScrollBar offset.
	 */
	@Override
	protected int computeVerticalScrollOffset() {
		// Scroll offsets below 0 are reported as 0 to the scrollbar.
		return Math.max(0, super.computeVerticalScrollOffset());
	}

	/**
	 * ScrollBar Range.
	 */
	@Override
	public int computeVerticalScrollRange() {
		// Uses the list's bottom as the content extent and adds any overscroll beyond either end.
		// For example, with bottom 2000, padded height 1000 and scrollY 1100, it returns 2100.
		int count = getChildCount();
		int contentHeight = getHeight() - mPaddingBottom - mPaddingTop;
		if (count == 0) {
			return contentHeight;
		}
		int scrollRange = mListView.getBottom();
		final int scrollY = getScrollY();
		final int overscrollBottom = Math.max(0, scrollRange - contentHeight);
		if (scrollY < 0) {
			scrollRange -= scrollY;
		} else if (scrollY > overscrollBottom) {
			scrollRange += scrollY - overscrollBottom;
		}

		return scrollRange;
	}

	/**
	 * Only posts the invalidation on API 16 and above; does nothing on older versions.
	 */
	@Override
	public void postInvalidateOnAnimation() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			super.postInvalidateOnAnimation();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the spec sizes as its own size whatever their mode, and measures each visible
		// child with the same specs.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);

		int count = getChildCount();
		View child;
		for (int index = 0; index < count; index++) {
			child = getChildAt(index);
			if (child.getVisibility() != VISIBLE) {
				continue;
			}

			child.measure(widthMeasureSpec, heightMeasureSpec);
			if (!mbSetMinHeight) {
				child.setMinimumHeight(height);
				mbSetMinHeight = true;
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Places visible children one below another, each exactly this layout's height whatever
		// its measured size. With height 1000, the first covers 0 to 1000 and the second 1000 to
		// 2000.
		int count = getChildCount();
		View child = null;
		int top, height = b - t, scanHeight = 0;
		for (int index = 0; index < count; index++) {
			child = getChildAt(index);
			if (child != null && child.getVisibility() == VISIBLE) {
				top = scanHeight;
				child.layout(l, top, r, top + height);
				scanHeight += height;
			}
		}
	}

	/**
	 * Time of the last smoothScrollBy call; it decides whether the next call animates.
	 */
	private long mLastScroll;

	/**
	 * Scrolls smoothly by the given offset; the target position is clamped to the content bounds.
	 */
	@SuppressLint("NewApi")
	public final void smoothScrollBy(int dx, int dy) {
		if (DEBUG) {
			Log.i(TAG, "smoothScrollBy:" + dx + ", " + dy);
		}
		if (getChildCount() == 0) {
			// Nothing to do.
			return;
		}
		// The target is kept between 0 and one layout height plus padding. For example, a height
		// of 1000 with no padding limits destY to 0..1000. The animated branch ignores dx, and the
		// quick branch applies dx and dy unclamped after stopping any running animation.
		long duration = AnimationUtils.currentAnimationTimeMillis() - mLastScroll;

		// Animate only if the last scroll was long enough ago; otherwise scroll directly with scrollBy.
		if (duration > ANIMATED_SCROLL_GAP) {
			final int height = getHeight() - mPaddingBottom - mPaddingTop;
			final int bottom = Math.max(0, getHeight() * 2 - height);
			final int scrollY = getScrollY();
			int destY = Math.max(0, Math.min(scrollY + dy, bottom));

			if (DEBUG) {
				Log.i(TAG, "smoothScrollBy: startScroll" + getScrollX() + ",  scrollY=" + scrollY + ", dy=" + (destY - scrollY));
			}

			mScroller.startScroll(getScrollX(), scrollY, 0, destY - scrollY, SMOOTH_SCROLL_DURATION);
			mScrollMode = SCROLL_MODE;
			postInvalidateOnAnimation();
		} else {
			if (mScroller != null) {
				if (!mScroller.isFinished()) {
					mScroller.abortAnimation();
				}
			}
			scrollBy(dx, dy);
		}
		// Set on both branches, so a burst of calls keeps jumping until 250 ms pass without one.
		mLastScroll = AnimationUtils.currentAnimationTimeMillis();
	}

	/**
	 * Cached after the first successful lookup; the cast needs the list's layout manager to be a
	 * YdLinearLayoutManager.
	 */
	private YdLinearLayoutManager mLinearLayoutMangaer;
	private boolean checkLinearLayoutManager() {
		if (mLinearLayoutMangaer == null && mListView != null) {
			mLinearLayoutMangaer = (YdLinearLayoutManager) mListView.getLayoutManager();
		}
		return mLinearLayoutMangaer == null ? false : true;
	}

	/**
	 * Like {@link View#scrollTo}, but scroll smoothly instead of immediately.
	 *
	 * @param x
	 *            the position where to scroll on the X axis
	 * @param y
	 *            the position where to scroll on the Y axis
	 */
	public final void smoothScrollTo(int x, int y) {
		if (DEBUG) {
			Log.i(TAG, "smoothScrollTo:" + x + ", " + y);
		}
		smoothScrollBy(x - getScrollX(), y - getScrollY());
	}

	public void setOnCommentScrollToListener(OnCommentScrollToListener listener) {
		mOnCommentScrollToListener = listener;
	}

	/**
	 * Notifies the scroll listeners of the new vertical scroll position.
	 *
	 * @param l
	 *            current scrollX
	 * @param t
	 *            current scrollY
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mScrollListener != null) {
			mScrollListener.onScrollChanged(t);
		}
		if (mScrollListeners != null) {
			for (ScrollListener listener : mScrollListeners) {
				listener.onScrollChanged(t);
			}
		}
	}

	/**
	 * A null web view skips its setup, but the list must not be null. A new YdLinearLayoutManager
	 * replaces the list's layout manager, and the shared touch listener goes on all three views.
	 */
	public void setWebAndListView(ObservableWebView webview, YdRecyclerView listview) {
		if (webview != null) {
			mWebView = webview;
			mWebView.setHorizontalScrollBarEnabled(false);
			mWebView.setOnOverScrolledListener(new OverScrollListener<ObservableWebView>() {

				@Override
				public void velocity(int velocityY) {

				}

				@Override
				public void onOverScrolled(ObservableWebView view, int scrollX, boolean clampedY, int scrollY, int range, int duration) {
					if (DEBUG) {
						Log.i(TAG, "WebView listener: clampedY = " + clampedY + ", "
							+ "scrollY = " + scrollX + ", deltaY = " + scrollY + ", scrollRange = " + range
							+ ", velocity = " + duration
							+ ", computeScrollRange = " + mWebView.computeVerticalScrollRange());
					}
                    // With no finger down, a laid-out list, the web view at its end and a positive
                    // scrollX argument, the duration argument is used as the fling velocity for
                    // this layout.
                    if (!mIsFingerOnScreen
                        && mListView.getHeight() != 0 && isWebViewScrolledEnd() && scrollX > 0) {
						if (duration != 0) {
							fling(duration);
							updateScrollState(SCROLL_STATE_CROSSZONE);
							if (DEBUG) {
							    Log.i(TAG, "WebView listener: fling " + duration);
                            }
						}
					}
				}
			});
			mWebView.setOnTouchListener(mTouchListener);
		}
		setOnTouchListener(mTouchListener);

		mListView = listview;
		YdLinearLayoutManager manager = new YdLinearLayoutManager(getContext(), mListView);
		mListView.setLayoutManager(manager);
		manager.setOnOverScrolledListener(new OverScrollListener<YdLinearLayoutManager>() {

			@Override
			public void onOverScrolled(YdLinearLayoutManager RecyclerView, int scrollX, boolean clampedY, int scrollY, int range, int duration) {
				if (DEBUG) {
					Log.i(TAG, "Listview listener: clampedY =" + clampedY + ", " + "scrollY = " + scrollX + ", "
						+ "deltaY = " + scrollY + ", scrollRange = " + range + ", velocity = " + duration);
				}
				// When the list is clamped at an edge with no finger down, the web view first
				// jumps to its end so the fling continues from its last screen.
				if (!mIsFingerOnScreen  && isWebViewVisible()) {
					if (duration != 0 && clampedY) {
						if (!isWebViewScrolledEnd()) {
							if (DEBUG) Log.i(TAG, "adjust WebView to end");
							mWebView.scrollTo(0, mWebView.computeVerticalScrollRange() - getHeight());
						}
						fling(duration);
						updateScrollState(SCROLL_STATE_CROSSZONE);
						if (DEBUG) Log.i(TAG, "Listview listener: fling " + duration);
					}
				}
			}

			@Override
			public void velocity(int velocity) {

			}

		});
		mListView.setOnTouchListener(mTouchListener);

		checkLinearLayoutManager();
		mLinearLayoutMangaer.setComputeListener(new YdLinearLayoutManager.ComputeListener() {
			@Override
			public void onCompute() {
				// Layout manager computations after the finger lifts count as flinging for the
				// OnFlinging callback.
				if (isUp)  {
					onFlinging();
				}
			}
		});
	}

	public void updateScrollState(int state) {
		if (state == mScrollState) {
			return;
		}

		// The previous state is kept only to detect leaving SCROLL_STATE_WEBVIEW for the comment
		// callback below.
		mPreScrollState = mScrollState;
		mScrollState = state;
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(state);
		}
        if (mScrollListeners != null) {
            for (ScrollListener listener : mScrollListeners) {
                listener.onScrollStateChanged(state);
            }
        }
		if ((mScrollState == YdScrollContentLayout.SCROLL_STATE_CROSSZONE
			&& mPreScrollState == YdScrollContentLayout.SCROLL_STATE_WEBVIEW)
			|| (mScrollState == YdScrollContentLayout.SCROLL_STATE_LISTVIEW
			&& mPreScrollState == YdScrollContentLayout.SCROLL_STATE_WEBVIEW)) {
			if (mOnCommentScrollToListener != null) {
				mOnCommentScrollToListener.onScrollToComment();
			}
		}
	}

	public void switchContent() {
		int height = getScrollY();
		// Scroll positions short of one height by more than SCROLL_GAP go to the list. For
		// example, with height 1000, scrollY 985 goes to the list and 995 goes to the web view.
		if (height < (getHeight() - SCROLL_GAP)) {
			switchToListView();
		} else {
			switchToWebView();
		}
		// All touches are consumed for 550 ms, which covers the 500 ms smooth scroll.
		mbEatAllTouchEvents = true;
		postDelayed(new Runnable() {
			@Override
			public void run() {
				mbEatAllTouchEvents = false;
			}
		}, 550);
	}

	public void switchToListView() {
		final int height = getHeight();
		smoothScrollTo(0, height);
		// 520 ms later, a direct scrollTo pins the layout at exactly one height in case the smooth
		// scroll stopped short.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				scrollTo(0, height);
			}
		}, 520);
	}

	public ObservableWebView getWebView() {
		return mWebView;
	}
	
	public YdRecyclerView getRecyclerView() {
		return mListView;
	}

	public void switchToWebView() {
		scrollTo(0, 0);
		// Also returns the list to its first item, so the next crossing starts at the list's top.
		mListView.scrollToPosition(0);
	}

	public void smoothSwitchToWebView() {
		smoothScrollTo(0, 0);
		mListView.scrollToPosition(0);
	}

	@Override
	public void scrollTo(int x, int y) {
		mScrollMode = SCROLL_MODE;
		super.scrollTo(x, y);
	}
	
	public boolean enableWebViewOverscroll(boolean enabled) {
        if (mWebView != null) {
            // Returns false when no web view has been set.
            mWebView.enableOverScroll(enabled);
            return true;
        }
        return false;
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.removeCallbacks(null);
		if (DEBUG) {
			Log.i(TAG, "onDetachedFromWindow. Remove all callbacks");
		}
	}

    /**
     * Volatile because switchContent sets it and a posted runnable clears it; both touch handlers
     * consume every event while it is set.
     */
    volatile boolean mbEatAllTouchEvents = false;

	/**
	 * This single listener also gates the down, up and state callbacks in onTouchEvent.
	 */
	public void setScrollListener(ScrollListener scrollListener) {
		mScrollListener = scrollListener;
	}

	public void addScrollListener(ScrollListener scrollListener) {
		// The list is created on first use and allows the same listener to be added twice.
		if (mScrollListeners == null) {
			mScrollListeners = new ArrayList<ScrollListener>();
		}
		mScrollListeners.add(scrollListener);
	}

	public void removeScrollListener(ScrollListener scrollListener) {
		if (mScrollListeners != null) {
			mScrollListeners.remove(scrollListener);
		}
	}

	public void clearScrollListeners() {
		if (mScrollListeners != null) {
			mScrollListeners.clear();
		}
	}

    public void onFlinging() {
        if (mOnFlinging != null) {
            mOnFlinging.onFling();
        }
    }

	public void setOnFlinging(OnFlinging onFlinging) {
        mOnFlinging = onFlinging;
    }

		
}
