/*
 * Stores a list of favorite items. Each tag string on an item is wrapped in a new FavoriteEntry
 * and linked to that item, localCount grows by the list size, and the items are saved;
 * ListSaveCallback then reloads the local view.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

class FavoriteListConsumer implements Consumer {

    final MergeObserver outer;

    FavoriteListConsumer(MergeObserver observer) {
        this.outer = observer;
    }

    @Override
    public void accept(Object o) throws Exception {
        this.saveFavoritesAndNotify((List) o);
    }

    public void saveFavoritesAndNotify(List<NewsItem4> items) throws Exception {
        for (NewsItem4 item : items) {
            if (item.tags != null && item.tags.size() != 0) {
                for (String tag : item.tags) {
                    FavoriteEntry entry = new FavoriteEntry("");
                    // The entry's uid is the tag string and its userId comes from the item. For
                    // example, an item tagged a and b gets two entries.
                    entry.uid = tag;
                    entry.userId = item.userId;
                    this.outer.parent.manager.dbStore.addTagToItem(item.uid, entry);
                }
            }
        }

        if (items != null) {
            this.outer.parent.manager.localCount += items.size();
        }

        this.outer.parent.manager.dbStore.saveItems(items, new ListSaveCallback(this));
    }
}
