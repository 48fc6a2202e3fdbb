/*
 * Handles the result of merging favorites for deletion: hides loading, on success drops the
 * deleted items from the shown list, reports how many and records each docId, then always leaves
 * edit mode.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

class FavoritesDeleteCallback implements FavoriteCallbacks.MergeCallback {
    final FavoritesPresenter presenter;

    FavoritesDeleteCallback(FavoritesPresenter favoritesPresenter) {
        this.presenter = favoritesPresenter;
    }

    @Override
    public void onMerged(int code, List<NewsItem4> deleted, List<NewsItem4> switched) {
        this.presenter.view.showLoading(false);
        // Only code 0 with a non-empty deleted list counts as success; any other case just hides
        // loading and leaves edit mode.
        if (code == 0 && deleted != null && deleted.size() > 0) {
            List<NewsItem4> remaining = presenter.view.getItems();
            remaining.removeAll(deleted);
            presenter.view.showItems(remaining);
            ToastUtil.show("成功删除" + String.valueOf(deleted.size()) + "条收藏", true);
            // One NewsItem2 is reused for every record with its docId overwritten; items with an
            // empty docId are skipped.
            NewsItem2 newsItem2 = new NewsItem2();
            for (NewsItem4 newsItem4 : deleted) {
                if (!TextUtils.isEmpty(newsItem4.docId)) {
                    newsItem2.docId = newsItem4.docId;
                    FavoriteCursorMapper.recordDeleted(newsItem2);
                }
            }
        }
        this.presenter.setEditing(false);
    }
}
