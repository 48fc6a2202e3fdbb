/*
 * After a tag update, hides loading and appends the stored item to the view as a one-item list;
 * the result code and returned entries are not used.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class SingleItemRemoveCallback implements FavoriteCallbacks.ListCallback {
    final FavoritesPresenter presenter;
    final NewsItem4 item;

    SingleItemRemoveCallback(FavoritesPresenter favoritesPresenter, NewsItem4 newsItem4) {
        this.presenter = favoritesPresenter;
        this.item = newsItem4;
    }

    @Override
    public void onLoaded(int i, List<FavoriteEntry> list) {
        this.presenter.view.showLoading(false);
        List<NewsItem4> arrayList = new ArrayList<>();
        arrayList.add(this.item);
        this.presenter.view.appendItems(arrayList);
    }
}
