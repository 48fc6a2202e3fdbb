package unnamed;

import android.text.TextUtils;

import java.util.List;

/**
 * After the server has updated one favorite's tags, gives new (pending) tags the uids the server
 * answered for their texts and writes the change to the database; the caller hears the database's
 * answer. A failed request goes to the caller with its code and no database change.
 */
class UpdateCallback implements FavoriteCallbacks.ListCallback {
    final FavoritesDataSource manager;
    final List<FavoriteEntry> added;
    final NewsItem4 favorite;
    final List<FavoriteEntry> removed;
    final FavoriteCallbacks.ListCallback next;

    UpdateCallback(FavoritesDataSource manager, List<FavoriteEntry> added, NewsItem4 favorite,
                   List<FavoriteEntry> removed, FavoriteCallbacks.ListCallback next) {
        this.manager = manager;
        this.added = added;
        this.favorite = favorite;
        this.removed = removed;
        this.next = next;
    }

    @Override
    public void onLoaded(int code, List<FavoriteEntry> loaded) {
        if (code != 0) {
            if (next != null) {
                next.onLoaded(code, loaded);
            }
            return;
        }
        if (loaded != null) {
            for (FavoriteEntry entry : added) {
                for (FavoriteEntry answered : loaded) {
                    if (entry.pending && TextUtils.equals(entry.text, answered.text)) {
                        entry.uid = answered.uid;
                    }
                }
            }
        }
        manager.dbStore.updateItemTags(favorite, added, removed, next);
    }
}
