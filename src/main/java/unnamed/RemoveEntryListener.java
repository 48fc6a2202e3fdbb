/*
 * Passes a drag-sort list's remove gesture for position i to the adapter, which drops that entry
 * from its list and refreshes. The table changes only when saveAll runs.
 */
package unnamed;

import com.mobeta.android.dslv.DragSortListView;
import com.wellatro.news.test.TestLocalDNSActivity;

public class RemoveEntryListener implements DragSortListView.RemoveListener {
    public RemoveEntryListener(TestLocalDNSActivity activity){
        this.activity = activity;
    }

    public void remove(int i) {
        activity.adapter.removeItem(i);
    }

    final TestLocalDNSActivity activity;
}
