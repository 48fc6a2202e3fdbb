package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.content.NewsActivity;

/**
 * Opens the article once its detail fetch completes. It keeps the item and its adapter index for
 * the intent extras.
 */
class FavoriteFetchCompleteListener implements DataSource.FetchCallback {
    final FavoriteFragment owner;
    final NewsItem3 item;
    final int position;

    FavoriteFetchCompleteListener(FavoriteFragment fragment, NewsItem3 newsItem, int index) {
        owner = fragment;
        item = newsItem;
        position = index;
    }

    public void onFetchComplete(int code, boolean flag, int count, int offset, int size) {
        Activity activity = owner.getActivity();
        // The fetch may finish after the fragment detached or the activity began finishing. In
        // that case nothing is launched.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Unregisters itself so a later fetch on the shared data source does not open the article
        // again.
        HipuApplication.getInstance().mTempDataSource.removeFetchCallback(this);
        Intent intent = new Intent(activity, NewsActivity.class);
        // When currentType is 10 the intent carries is_joke=true. source_type 10 is sent for every
        // item.
        if (owner.currentType == 10) {
            intent = new Intent(activity, NewsActivity.class);
            intent.putExtra("is_joke", true);
        }
        intent.putExtra("docid", item.docId);
        intent.putExtra("index", position);
        intent.putExtra("source_type", 10);
        intent.putExtra("sourcename", item.sourceName);
        FragmentActivity hostActivity = owner.getActivity();
        // The page id falls back to 0 when the host activity is not a PageEnumSource.
        EventReporter.reportClickDoc(hostActivity instanceof PageEnumSource ? ((PageEnumSource) hostActivity).getPageEnumId() : 0, item, 10, item.impId, null, 0, CommonBusinessModule.getInstance().currentGroupId, CommonBusinessModule.getInstance().currentGroupFromId);
        AnalyticsHelper.trackClickDoc(activity, ActionSourceProvider.getActionSource(10));
        owner.startActivity(intent);
    }
}
