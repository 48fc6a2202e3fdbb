/*
 * Turns gestures on a horizontal list into scrolling, flinging and item callbacks. Downs go to the
 * list's handleDown, fast flings go to handleFling, and drags scroll the list directly unless a
 * fling or alignment is running. Taps and long presses are matched to a child by screen
 * coordinates, and the adapter position is the list's left index plus the child's index. When the
 * list requests it, mostly horizontal drags and flings stop the parent from intercepting touches.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.wellatro.customwidgets.container.HorizontalListView;

public class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    public HorizontalListViewGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    public boolean onDown(MotionEvent e) {
        return this.listView.handleDown(e);
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        HorizontalListView.log(this.listView, HorizontalListView.TAG, new StringBuilder().append("onFling: vx=").append(vx).toString());
        // Flings slower than 600 in x are consumed without moving the list.
        if (!(Math.abs(vx) < 600.0F)) {
            // Only flings at least twice as fast horizontally as vertically block the parent's
            // interception.
            if ((this.listView.disallowParentIntercept) && (Math.abs(vx) > 2.0F * Math.abs(vy))) {
                listView.getParent().requestDisallowInterceptTouchEvent(true);
            }
            // The x velocity is negated before it is passed on.
            return this.listView.handleFling(e1, e2, -vx, vy);
        }
        return true;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distX, float distY) {
        HorizontalListView.log(this.listView, HorizontalListView.TAG, new StringBuilder().append("onScroll distanceX=").append(Math.round(distX)).toString());
        if ((this.listView.disallowParentIntercept) && (Math.abs(distX) > Math.abs(distY))) {
            listView.getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (this.listView.getChildCount() < 1) {
            return false;
        }
        // Returning true consumes the drag, so it does not fight a running fling or alignment.
        if ((this.listView.isFlinging) || (this.listView.isAligning)) {
            return true;
        }

        // distX is the previous x minus the current x, so zero or a positive value counts as
        // forward; the fling runnable later aligns in this direction.
        this.listView.scrollingForward = (distX >= 0.0F);
        int rt = this.listView.computeScrollDistance((int) distX);
        if (rt != 0) {
            // Each step is clamped to ±100 px: a computed 250 scrolls by 100, and -130 scrolls by
            // -100.
            if (rt > 100)
                rt = 100;
            if (rt < -100)
                rt = -100;
            this.listView.scrollBy((int) (1.0F * rt), 0);
            this.listView.refreshLayout(true);
        }
        return true;
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        HorizontalListView.log(this.listView, HorizontalListView.TAG, "onSingleTapConfirmed: ");
        for (int i = 0; i < this.listView.getChildCount(); i++) {
            View child = this.listView.getChildAt(i);
            if (isPointInView(e, child)) {
                HorizontalListView.log(this.listView, HorizontalListView.TAG, new StringBuilder().append("onItemClick:").append(this.listView.leftViewIndex).append(i).toString());
                if (this.listView.onItemClickListener != null) {
                    // The position is leftViewIndex + i. For example, left index 7 and the third
                    // child (i = 2) give position 9, and the adapter id for that position is
                    // passed along with it.
                    this.listView.onItemClickListener.onItemClick(this.listView, child, this.listView.leftViewIndex + i, this.listView.adapter.getItemId(this.listView.leftViewIndex + i));
                }
                if (this.listView.onItemSelectedListener != null) {
                    this.listView.onItemSelectedListener.onItemSelected(this.listView, child, this.listView.leftViewIndex + i, this.listView.adapter.getItemId(this.listView.leftViewIndex + i));
                }
                // Only the first child under the tap receives the callbacks.
                break;
            }
        }
        return true;
    }

    public void onLongPress(MotionEvent e) {
        int childCount = this.listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.listView.getChildAt(i);
            if (!isPointInView(e, child)) {
                continue;
            }
            if (this.listView.onItemLongClickListener != null)
                this.listView.onItemLongClickListener.onItemLongClick(this.listView, child, this.listView.leftViewIndex + i, this.listView.adapter.getItemId(this.listView.leftViewIndex + i));
            break;
        }
    }

    /**
     * The child's on-screen rectangle is tested against the event's raw screen x and y, so the
     * list's scroll offset and its nesting do not affect the hit test.
     */
    private boolean isPointInView(MotionEvent e, View v) {
        Rect rect = new Rect();
        int[] lc = new int[2];
        v.getLocationOnScreen(lc);
        int left = lc[0];
        int right = left + v.getWidth();
        int top = lc[1];
        int bottom = top + v.getHeight();
        rect.set(left, top, right, bottom);
        if (rect.contains((int) e.getRawX(), (int) e.getRawY())) {
            return true;
        }
        return false;
    }
}
