/*
 * Hides the group screen's keyboard whenever the list's scroll state changes, as when a drag
 * starts or scrolling stops. Per-frame scroll callbacks are left empty.
 */
package unnamed;

import android.widget.AbsListView;

import com.wellatro.news.ui.navibar.GroupCreateActivity;

public class ListScrollListener implements AbsListView.OnScrollListener {
    final GroupCreateActivity activity;

    public ListScrollListener(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        GroupCreateActivity.hideKeyboard(activity);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
