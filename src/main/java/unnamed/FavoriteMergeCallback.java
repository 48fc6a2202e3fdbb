/*
 * Runs after a tag list loads and links tags to every item in remoteList using the local entries,
 * then hands control to next. A loaded entry is saved and linked only when a pending local entry
 * has the same text; each non-pending local entry is linked as it stands.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

class FavoriteMergeCallback implements FavoriteCallbacks.ListCallback {

    final List localList;
    final List remoteList;
    final FavoriteCallbacks.ListCallback next;
    final FavoritesDataSource manager;

    FavoriteMergeCallback(FavoritesDataSource manager, List localList, List remoteList, FavoriteCallbacks.ListCallback next) {
        this.manager = manager;
        this.localList = localList;
        this.remoteList = remoteList;
        this.next = next;
    }

    @Override
    public void onLoaded(int code, List<FavoriteEntry> loaded) {
        if (loaded != null && loaded.size() > 0) {
            for (FavoriteEntry loadedEntry : loaded) {
                // Look for a pending local entry with the same text
                boolean found = false;
                Iterator iterator = this.localList.iterator();
                while (iterator.hasNext()) {
                    FavoriteEntry localEntry = (FavoriteEntry) iterator.next();
                    // TextUtils.equals treats two null texts as equal, so a pending entry with no
                    // text matches a loaded entry with no text.
                    if (localEntry.pending && TextUtils.equals(localEntry.text, loadedEntry.text)) {
                        found = true;
                        break;
                    }
                }

                // Example: local holds pending "x", and loaded holds "x" and "y". Only "x" is
                // saved and attached to each remote item; "y" is skipped.
                if (found) {
                    this.manager.dbStore.saveTag(loadedEntry);
                    for (NewsItem4 item : (List<NewsItem4>) this.remoteList) {
                        this.manager.dbStore.addTagToItem(item.uid, loadedEntry);
                    }
                }
            }
        }

        for (FavoriteEntry localEntry : (List<FavoriteEntry>) this.localList) {
            if (!localEntry.pending) {
                for (NewsItem4 item : (List<NewsItem4>) this.remoteList) {
                    this.manager.dbStore.addTagToItem(item.uid, localEntry);
                }
            }
        }

        if (this.next != null) {
            // The next callback always gets code 0 and a null list, whatever was loaded.
            this.next.onLoaded(0, null);
        }
    }
}
