/*
 * Consumer reached through SyncAction's observer that stores incoming favorite items. Each tag on
 * an item becomes a FavoriteEntry linked to that item, localCount grows, and the items are saved;
 * SaveDoneCallback then reloads local favorites.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

class FavoriteSaver implements Consumer {

    final SyncAction outer;

    FavoriteSaver(SyncAction action) {
        this.outer = action;
    }

    @Override
    public void accept(Object o) throws Exception {
        this.saveFavorites((List) o);
    }

    public void saveFavorites(List<NewsItem4> items) throws Exception {
        for (NewsItem4 item : items) {
            if (item.tags != null && item.tags.size() != 0) {
                for (String tag : item.tags) {
                    FavoriteEntry entry = new FavoriteEntry("");
                    entry.uid = tag;
                    entry.userId = item.userId;
                    this.outer.observer.parent.manager.dbStore.addTagToItem(item.uid, entry);
                }
            }
        }

        if (items != null) {
            // localCount grows by the full list size whether or not items carry tags; for example,
            // three items add 3.
            this.outer.observer.parent.manager.localCount += items.size();
        }

        this.outer.observer.parent.manager.dbStore.saveItems(items, new SaveDoneCallback(this));
    }
}
