/*
 * Runs an alignment scroll of a horizontal list frame by frame. Each run moves the list by the
 * scroller's latest delta and reposts itself until the scroller finishes. Then it relayouts,
 * clears the aligning flag and reports the first visible item.
 */
package unnamed;

import android.os.Build;

import com.wellatro.customwidgets.container.HorizontalListView;

public class HorizontalListViewAutoAlignRunnable implements Runnable {
    private int counter;

    final HorizontalListView listView;

    public HorizontalListViewAutoAlignRunnable(HorizontalListView listView) {
        this.listView = listView;
        counter = 0;
    }

    @Override
    public void run() {
        if (listView == null) {
            return;
        }
        if (this.listView.scroller.computeScrollOffset()) {
            // Reposting keeps the animation going; newer platforms wait 20 ms between frames,
            // older ones 1 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                listView.postDelayed(this, 20L);
            } else {
                listView.postDelayed(this, 1L);
            }
            // Set while aligning so that the gesture listener consumes drags instead of scrolling
            // during the animation.
            this.listView.isAligning = true;
            int dx = this.listView.scroller.getScrollDelta();
            if (dx != 0) {
                this.listView.scrollBy(dx, 0);
                this.listView.refreshLayout(true);
            }
            HorizontalListView.log(this.listView, HorizontalListView.TAG, new StringBuilder().append("Aligning...scrollBy dx=").append(dx).toString());
        } else {
            HorizontalListView.log(this.listView, HorizontalListView.TAG, "AutoAlign DONE; Do layout now");
            this.listView.refreshLayout(true);
            this.listView.isAligning = false;

            this.listView.onAlignComplete(this.listView.getFirstVisibleItem());
            // Gives touch interception back to the parent, which the gesture listener blocks
            // during horizontal drags and flings.
            if (this.listView.disallowParentIntercept) {
                listView.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
    }
}
