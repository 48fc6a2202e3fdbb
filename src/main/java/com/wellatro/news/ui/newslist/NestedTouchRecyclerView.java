/*
 * Holds on to touch gestures inside a nested list until their direction is known. A down event
 * records the start point and the list's axis and asks the parent not to intercept. The first move
 * with unequal horizontal and vertical travel fixes the direction, and a gesture across the list's
 * axis hands interception back to the parent. Every event still goes on to the base dispatch.
 */
package com.wellatro.news.ui.newslist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.wellatro.nightmode.widget.YdRecyclerView;

public class NestedTouchRecyclerView extends YdRecyclerView {
    private boolean canScroll;
    private float deltaX;
    private float deltaY;
    private float downX;
    private float downY;
    private int orientation;
    private float scrollAngle;

    public NestedTouchRecyclerView(Context context) {
        super(context);
    }

    public NestedTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedTouchRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Up and cancel clear scrollAngle so the next
        // gesture decides its direction again.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.scrollAngle = 0.0f;
                break;
            case MotionEvent.ACTION_MOVE:
                onActionMove(ev);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onActionDown(MotionEvent ev) {
        this.downX = ev.getX();
        this.downY = ev.getY();
        this.scrollAngle = 0.0f;
        getParent().requestDisallowInterceptTouchEvent(true);
        // The axis is read from the layout manager on every down, 0 for a horizontal list and 1
        // otherwise, so a layout manager must be set before touches arrive.
        this.orientation = getLayoutManager().canScrollHorizontally() ? 0 : 1;
    }

    private void onActionMove(MotionEvent ev) {
        // A nonzero scrollAngle means the direction is already fixed for this gesture; later moves
        // only refresh the deltas, and only while canScroll is true.
        if (this.scrollAngle != 0.0f) {
            if (this.canScroll) {
                this.deltaX = ev.getX() - this.downX;
                this.deltaY = ev.getY() - this.downY;
                updateScrollState();
                return;
            }
            return;
        }
        this.deltaX = ev.getX() - this.downX;
        this.deltaY = ev.getY() - this.downY;
        // positive when the gesture follows the list's own scroll direction
        this.scrollAngle = Math.abs(this.deltaX) - Math.abs(this.deltaY);
        // Travel of 30 px across and 10 px down gives 20, kept by a horizontal list, but -20 for a
        // vertical one, which hands the gesture to the parent; equal travel leaves 0 and the next
        // move decides again.
        if (this.orientation == 1) {
            this.scrollAngle = -this.scrollAngle;
        }
        if (this.scrollAngle > 0.0f) {
            updateScrollState();
        } else if (this.scrollAngle < 0.0f) {
            this.canScroll = false;
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    private void updateScrollState() {
        boolean toLeft;
        boolean toRight;
        boolean z = false;
        if (this.orientation == 0) {
            int offset = computeHorizontalScrollOffset();
            // A finger moving toward positive coordinates needs room to scroll back (-1); one
            // moving toward negative coordinates needs room forward or an offset equal to
            // Integer.MAX_VALUE.
            toLeft = this.deltaX > 0.0f && canScrollHorizontally(-1);
            if (this.deltaX < 0.0f && (canScrollHorizontally(1) || offset == Integer.MAX_VALUE)) {
                z = true;
            }
            toRight = z;
        } else {
            int offset2 = computeVerticalScrollOffset();
            toLeft = this.deltaY > 0.0f && canScrollVertically(-1);
            if (this.deltaY < 0.0f && (canScrollVertically(1) || offset2 == Integer.MAX_VALUE)) {
                z = true;
            }
            toRight = z;
        }
        // canScroll is true only if the list can still move the way the finger drags; a zero delta
        // on the list's axis leaves it false.
        if (toLeft || toRight) {
            z = true;
        }
        this.canScroll = z;
    }
}
