/*
 * Forwards a drag-sort list's drop from position i to j to the adapter's moveItem, which reorders
 * and refreshes the list.
 */
package unnamed;

import com.mobeta.android.dslv.DragSortListView;
import com.wellatro.news.test.TestLocalDNSActivity;

public class LocalDnsDropListener implements DragSortListView.DropListener{
    public LocalDnsDropListener(TestLocalDNSActivity activity){ this.activity = activity;}

    public void drop(int i, int j) {
        activity.adapter.moveItem(i,j);
    }

    final TestLocalDNSActivity activity;
}
