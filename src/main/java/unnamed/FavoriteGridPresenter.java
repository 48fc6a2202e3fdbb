/*
 * Row built on a ListNormalNewsBinding: the constructor passes the controller and ReceiverTarget
 * into the binding once, and addFavorite binds a NewsItem4 and applies it at once.
 */
package unnamed;

public class FavoriteGridPresenter extends FavoriteBasePresenter {
    ListNormalNewsBinding adapter;

    public FavoriteGridPresenter(ListNormalNewsBinding adapter, FavoritesTabController presenter, ReceiverTarget receiverTarget) {
        super(adapter, presenter);
        this.adapter = adapter;
        this.adapter.setNewsItem(presenter);
        this.adapter.setViewModel(receiverTarget);
    }

    public void addFavorite(NewsItem4 channelItem) {
        adapter.setItemData(channelItem);
        adapter.executePendingBindings();
    }
}
