/*
 * Animates a fling on a horizontal list one frame at a time, reposting itself while the scroller
 * still computes offsets. It stops early once the list has run past either end. When the scroller
 * finishes, it clears the fling flag and starts an auto-align in the last scroll direction.
 */
package unnamed;

import android.os.Build;

import com.wellatro.customwidgets.container.HorizontalListView;

public class HorizontalListViewFlingRunnable implements Runnable {
    private int counter;

    final HorizontalListView listView;

    public HorizontalListViewFlingRunnable(HorizontalListView listView) {
        this.listView = listView;
        counter = 0;
    }

    @Override
    public void run() {
        if (listView == null) {
            return;
        }
        int curX = this.listView.getScrollX();

        // stop flinging once the list has moved past either end
        if (((this.listView.leftViewIndex <= 0) && (this.listView.getLeftVisibleChild() == 0) && (this.listView.getScrollX() < 0)) || ((this.listView.getChildAt(this.listView.getChildCount() - 1).getRight() <= curX + this.listView.displayWidth) && (this.listView.rightViewIndex >= this.listView.adapter.getCount()) && (this.listView.getChildCount() - 1 == this.listView.getRightVisibleChild()))) {
            // The left end counts as passed when the first adapter item is the left child and
            // scrollX is negative. The right end counts as passed when the last child's right edge
            // fits in the display, the adapter is exhausted and the last child is the right
            // visible one. In either case the list aligns with no preferred direction.
            this.listView.scroller.abortAnimation();
            this.listView.isFlinging = false;
            this.listView.refreshLayout(true);
            this.listView.autoAlign(null, true);
            return;
        }
        if (this.listView.scroller.computeScrollOffset()) {
            // Same frame pacing as the align runnable: 20 ms on newer platforms, 1 ms on older
            // ones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                listView.postDelayed(this, 20L);
            } else {
                listView.postDelayed(this, 1L);
            }
            int dx = this.listView.scroller.getScrollDelta();

            // Lists under 100 px tall cap forward steps at 100 px per frame. For example, a delta
            // of 240 becomes 100, while a delta of -240 is left unchanged.
            if (this.listView.getLayoutParams().height < 100) {
                if (dx > 0)
                    dx = Math.min(dx, 100);
            }

            HorizontalListView.log(this.listView, HorizontalListView.TAG, new StringBuilder().append("onFling: scrollBy dx=").append(dx).toString());
            if (dx != 0) {
                this.listView.scrollBy(dx, 0);
                this.listView.refreshLayout(true);
            }
        } else {
            this.listView.isFlinging = false;
            this.listView.refreshLayout(true);

            // Aligns in the direction of the last drag, as recorded by the gesture listener.
            this.listView.autoAlign(this.listView.scrollingForward, true);
        }
    }
}
