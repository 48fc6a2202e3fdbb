package unnamed;

import java.util.List;

/**
 * Receives the server's answer to a delete: deleted items also leave the database (whose answer
 * goes to the caller); a failed delete goes to the caller as it came.
 */
class MergeResultHandler implements FavoriteCallbacks.MergeCallback {
    final FavoritesDataSource manager;
    final FavoriteCallbacks.MergeCallback callback;

    MergeResultHandler(FavoritesDataSource manager, FavoriteCallbacks.MergeCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onMerged(int code, List<NewsItem4> deleted, List<NewsItem4> failed) {
        if (code == 0 && deleted != null) {
            manager.dbStore.deleteItems(deleted, callback);
        } else {
            callback.onMerged(code, deleted, failed);
        }
    }
}
