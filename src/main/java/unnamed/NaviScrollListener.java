/*
 * Watches list scrolling and logs a debug message; it changes no state.
 */
package unnamed;

import android.widget.AbsListView;

import com.wellatro.news.ui.omni.NaviCategoryActivity;

public class NaviScrollListener implements AbsListView.OnScrollListener {
    final NaviCategoryActivity activity;

    public NaviScrollListener(NaviCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With firstVisibleItem 10 and visibleItemCount 5, it logs when a's value is below 9 or
        // above 15 and b's is non-null.
        if ((NaviCategoryActivity.a(this.activity) < firstVisibleItem - 1 || NaviCategoryActivity.a(this.activity) > firstVisibleItem + visibleItemCount) && NaviCategoryActivity.b(this.activity) != null) {
            LogHelper.logDebug(NaviCategoryActivity.q(), "Close drawer");
        }
    }
}
