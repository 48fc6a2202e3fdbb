/*
 * Runnable that sets to GONE the loading view of the activity held by its
 * RecommendChannelLoadCallback; the view is looked up only when run() executes.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;

class HideLoadingRunnable implements Runnable {
    final RecommendChannelLoadCallback callback;

    HideLoadingRunnable(RecommendChannelLoadCallback callback1) {
        callback = callback1;
    }

    @Override
    public void run() {
        GroupChannelListEditActivity.getLoadingView(callback.activity).setVisibility(View.GONE);
    }
}
