/*
 * Turns scroll callbacks from AbsListView, RecyclerView and YdScrollContentLayout into direction
 * events for subclasses. Each handled callback calls onScrollStart, then onScrollUp or
 * onScrollDown depending on the sign of the movement, then onScrollStop. The scrollOffset,
 * scrollDelta and height cache are shared by every source, so feeding one instance from two views
 * mixes their offsets.
 */
package unnamed;

import android.support.v4.widget.YdScrollContentLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import java.util.Hashtable;
import java.util.Map;

public abstract class ScrollTracker extends RecyclerView.OnScrollListener implements
        YdScrollContentLayout.ScrollListener, AbsListView.OnScrollListener {

    public static final String TAG = ScrollTracker.class.getSimpleName();

    protected int scrollDelta;
    private int scrollOffset;

    /**
     * Keyed by adapter position, this holds the last height seen for each position that was first
     * visible; it is never cleared.
     */
    private Map<Integer, Integer> childHeights = new Hashtable<Integer, Integer>();

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

        logScroll("onScroll: ");
        onScrollStart();

        View topChild = view.getChildAt(0);
        int firstVisiblePosition = view.getFirstVisiblePosition();

        updateScrollOffset(topChild, firstVisiblePosition);

        onScrollStop();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        logScroll("onScrolled: ");
        onScrollStart();

        // RecyclerView's own dy is used directly and scrollDelta is not updated; a dy of 0 fires
        // no direction.
        if (dy > 0) {
            onScrollUp();
        } else if (dy < 0) {
            onScrollDown();
        }

        onScrollStop();
    }

    /**
     * Rebuilds the absolute offset as the negated top of the first child plus the cached heights
     * of all earlier positions, with unseen positions counting as 0. For example, at position 2
     * with top -30 and heights {0:100, 1:80}, the offset is 210; after 200 the delta is 10, so
     * onScrollUp fires.
     */
    private void updateScrollOffset(View child, int position) {

        // An empty list has no child, so the offset and delta stay as they were and no direction
        // fires.
        if (child == null) {
            return;
        }

        int oldScrollOffset = scrollOffset;
        scrollOffset = -child.getTop();
        childHeights.put(position, child.getHeight());

        for (int i = 0; i < position; i++) {
            if (childHeights.get(i) != null) {
                scrollOffset += childHeights.get(i);
            }
        }

        scrollDelta = scrollOffset - oldScrollOffset;
        if (scrollDelta > 0) {
            onScrollUp();
        } else if (scrollDelta < 0) {
            onScrollDown();
        }
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent() {
    }

    @Override
    public void onScrollStateChanged(int scrollState) {
    }

    @Override
    public void onScrollChanged(int y) {

        logScroll("onScrollChanged: ");
        onScrollStart();

        // For example, with an offset of 120 and y of 150 the delta is 30, which calls onScrollUp.
        scrollDelta = y - scrollOffset;
        scrollOffset = y;

        if (scrollDelta > 0) {
            onScrollUp();
        } else if (scrollDelta < 0) {
            onScrollDown();
        }

        onScrollStop();
    }

    public abstract void onScrollStart();

    public abstract void onScrollStop();

    public abstract void onScrollUp();

    public abstract void onScrollDown();

    private void logScroll(String method) {

        // Logs only when the LogHelper level is VERBOSE or lower.
        if (LogHelper.getLevel() <= Log.VERBOSE) {
            Log.d(TAG, method);
        }
    }
}
