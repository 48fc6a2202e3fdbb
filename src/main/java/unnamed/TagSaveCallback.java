/*
 * When a tag load reports code 0, this callback removes the given tag from the listed items and
 * passes next to removeTagFromItems. Any other code ends the chain here, and this class never
 * calls next itself.
 */
package unnamed;

import java.util.List;

class TagSaveCallback implements FavoriteCallbacks.ListCallback {

    final List list;
    final FavoriteEntry tag;
    final FavoriteCallbacks.ListCallback next;
    final FavoritesDataSource manager;

    TagSaveCallback(FavoritesDataSource manager, List list, FavoriteEntry tag, FavoriteCallbacks.ListCallback next) {
        this.manager = manager;
        this.list = list;
        this.tag = tag;
        this.next = next;
    }

    @Override
    public void onLoaded(int code, List<FavoriteEntry> loaded) {
        if (code == 0) {
            this.manager.dbStore.removeTagFromItems(this.list, this.tag, this.next);
        }
    }
}
