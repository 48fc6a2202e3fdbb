/*
 * Runs when FavoriteSaver's saveItems reports back and reloads local favorites into the callback
 * of the observer's parent. The code and both lists are ignored.
 */
package unnamed;

import java.util.List;

class SaveDoneCallback implements FavoriteCallbacks.MergeCallback {

    final FavoriteSaver outer;

    SaveDoneCallback(FavoriteSaver saver) {
        this.outer = saver;
    }

    @Override
    public void onMerged(int code, List<NewsItem4> list, List<NewsItem4> otherList) {
        this.outer.outer.observer.parent.manager.loadLocalAndShow(this.outer.outer.observer.parent.callback);
    }
}
