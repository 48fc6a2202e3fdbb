/*
 * Resets a horizontal list when its adapter's data changes. On a change it marks the data stale,
 * restarts layout from the first visible item, drops cached and current child views and scrolls
 * back to the origin. On invalidation it resets the list entirely.
 */
package unnamed;

import android.database.DataSetObserver;

import com.wellatro.customwidgets.container.HorizontalListView;

public class HorizontalListViewDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    public HorizontalListViewDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    public void onChanged() {
        HorizontalListView.log(this.listView, HorizontalListView.TAG, "dataOberver.onChanged");
        // The flag is written under the list's own monitor, so code that synchronizes on the list
        // sees it consistently.
        synchronized (this.listView) {
            this.listView.dataChanged = true;
        }
        this.listView.needsRelayout = true;
        // Both indices start at the first visible item, so the relayout rebuilds the children from
        // that position.
        this.listView.rightViewIndex = this.listView.leftViewIndex = this.listView.getFirstVisibleItem();
        HorizontalListView.log(this.listView, HorizontalListView.TAG, new StringBuilder().append("dataObserver leftIndx=").append(listView.leftViewIndex).toString());

        this.listView.getLeftVisibleChild();

        this.listView.clearViewCache();

        this.listView.removeAllViewsInLayout();

        this.listView.scrollTo(0, 0);
        this.listView.refreshLayout(true);
    }

    public void onInvalidated() {
        this.listView.resetList();
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
