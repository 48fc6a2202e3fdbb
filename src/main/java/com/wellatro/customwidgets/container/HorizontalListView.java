package com.wellatro.customwidgets.container;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

import unnamed.HorizontalListViewAutoAlignRunnable;
import unnamed.HorizontalListViewDataObserver;
import unnamed.HorizontalListViewFlingRunnable;
import unnamed.HorizontalListViewGestureListener;

/**
 * A horizontally scrolling list of adapter items that flings and aligns to item edges. Written
 * from the members its gesture listener, data observer and scroll runnables use.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    public static final String TAG = "HorizontalListView";

    public ListAdapter adapter;
    public int leftViewIndex;
    public int rightViewIndex;
    public int displayWidth;
    public boolean dataChanged;
    public boolean needsRelayout;
    public boolean isFlinging;
    public boolean isAligning;
    public boolean scrollingForward = true;
    public boolean disallowParentIntercept = true;
    public final DeltaScroller scroller;
    public OnItemClickListener onItemClickListener;
    public OnItemSelectedListener onItemSelectedListener;
    public OnItemLongClickListener onItemLongClickListener;

    private final LinkedList<View> viewCache = new LinkedList<View>();
    private final HorizontalListViewDataObserver dataObserver = new HorizontalListViewDataObserver(this);
    private final GestureDetector gestureDetector;
    private final Runnable flingRunnable = new HorizontalListViewFlingRunnable(this);
    private final Runnable alignRunnable = new HorizontalListViewAutoAlignRunnable(this);

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new DeltaScroller(context);
        gestureDetector = new GestureDetector(context, new HorizontalListViewGestureListener(this));
    }

    public static void log(HorizontalListView view, String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        resetList();
        refreshLayout(true);
    }

    @Override
    public View getSelectedView() {
        return getChildAt(getLeftVisibleChild());
    }

    @Override
    public void setSelection(int position) {
        int child = position - leftViewIndex;
        if (child >= 0 && child < getChildCount()) {
            scrollTo(getChildAt(child).getLeft(), 0);
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void resetList() {
        leftViewIndex = 0;
        rightViewIndex = 0;
        clearViewCache();
        removeAllViewsInLayout();
        scrollTo(0, 0);
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        displayWidth = r - l;
        synchronized (this) {
            if (dataChanged) {
                dataChanged = false;
                for (int i = 0; i < getChildCount(); i++) {
                    viewCache.add(getChildAt(i));
                }
                removeAllViewsInLayout();
                rightViewIndex = leftViewIndex;
            }
        }
        needsRelayout = false;
        fillRight();
    }

    /** Adds items on the right until the visible width is covered; forces a layout pass if asked. */
    public void refreshLayout(boolean force) {
        fillRight();
        if (force) {
            requestLayout();
        }
        invalidate();
    }

    private void fillRight() {
        if (adapter == null || getHeight() == 0) {
            return;
        }
        int right = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : 0;
        while (rightViewIndex < adapter.getCount() && right < getScrollX() + displayWidth * 2) {
            View child = adapter.getView(rightViewIndex, viewCache.poll(), this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, params, true);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            child.layout(right, 0, right + child.getMeasuredWidth(), child.getMeasuredHeight());
            right += child.getMeasuredWidth();
            rightViewIndex++;
        }
    }

    /** Child index of the first child that shows at the current scroll. */
    public int getLeftVisibleChild() {
        int x = getScrollX();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getRight() > x) {
                return i;
            }
        }
        return 0;
    }

    /** Child index of the last child that shows at the current scroll. */
    public int getRightVisibleChild() {
        int end = getScrollX() + displayWidth;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getLeft() < end) {
                return i;
            }
        }
        return 0;
    }

    public int getFirstVisibleItem() {
        return leftViewIndex + getLeftVisibleChild();
    }

    private int maxScrollX() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(getChildCount() - 1).getRight() - displayWidth);
    }

    /** Limits a scroll step so the list stays between its first and last item. */
    public int computeScrollDistance(int dx) {
        int target = Math.max(0, Math.min(maxScrollX(), getScrollX() + dx));
        return target - getScrollX();
    }

    public boolean handleDown(MotionEvent e) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        isFlinging = false;
        return true;
    }

    public boolean handleFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        isFlinging = true;
        scrollingForward = vx > 0;
        scroller.fling(getScrollX(), 0, (int) vx, 0, 0, maxScrollX(), 0, 0);
        post(flingRunnable);
        return true;
    }

    /**
     * Scrolls so an item's left edge meets the list's left edge: the next item when moving
     * forward, the current one when moving back, the nearest one when direction is null.
     */
    public void autoAlign(Boolean forward, boolean animate) {
        int child = getLeftVisibleChild();
        if (getChildCount() == 0) {
            return;
        }
        View view = getChildAt(child);
        int target;
        if (forward == null) {
            target = (getScrollX() - view.getLeft() < view.getWidth() / 2) ? view.getLeft() : view.getRight();
        } else {
            target = (forward && getScrollX() != view.getLeft()) ? view.getRight() : view.getLeft();
        }
        target = Math.max(0, Math.min(maxScrollX(), target));
        if (animate) {
            scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0);
            post(alignRunnable);
        } else {
            scrollTo(target, 0);
            refreshLayout(true);
            onAlignComplete(getFirstVisibleItem());
        }
    }

    public void onAlignComplete(int position) {
        log(this, TAG, "aligned at " + position);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !isFlinging && !isAligning) {
            autoAlign(scrollingForward, true);
        }
        return handled || super.onTouchEvent(event);
    }

    /** A Scroller that reports how far it moved since the last call. */
    public static class DeltaScroller extends Scroller {
        private int lastX;

        public DeltaScroller(Context context) {
            super(context);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            lastX = startX;
            super.startScroll(startX, startY, dx, dy);
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
            lastX = startX;
            super.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

        public int getScrollDelta() {
            int delta = getCurrX() - lastX;
            lastX = getCurrX();
            return delta;
        }
    }
}
