package unnamed;

import android.view.View;

import com.wellatro.news.ui.omni.NaviCategoryActivity;

public class NaviDataListener implements NaviCategoryAdapter.FetchCallback {
    final NaviCategoryActivity activity;

    public NaviDataListener(NaviCategoryActivity naviCategoryActivity) {
        this.activity = naviCategoryActivity;
    }

    @Override
    public void onFetchCompleted(boolean hasMore) {
        // The adapter is attached whether or not the fetch succeeded, and hasMore is ignored.
        NaviCategoryActivity.i(this.activity).setVisibility(View.GONE);
        NaviCategoryActivity.j(this.activity).setAdapter(NaviCategoryActivity.e(this.activity));
        NaviCategoryActivity.a(this.activity, true);
    }
}
