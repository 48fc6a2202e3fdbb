/*
 * Runs when FavoriteListConsumer's saveItems reports back and reloads local favorites into the
 * parent's callback. The code and lists passed to onMerged are ignored.
 */
package unnamed;

import java.util.List;

class ListSaveCallback implements FavoriteCallbacks.MergeCallback {

    final FavoriteListConsumer outer;

    ListSaveCallback(FavoriteListConsumer consumer) {
        this.outer = consumer;
    }

    @Override
    public void onMerged(int code, List<NewsItem4> list, List<NewsItem4> otherList) {
        this.outer.outer.parent.manager.loadLocalAndShow(this.outer.outer.parent.callback);
    }
}
