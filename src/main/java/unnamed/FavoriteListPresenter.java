/*
 * Row on a HuaciListItemBinding: the controller goes to setTagHandler and the ReceiverTarget to
 * setPresenter at construction, and addFavorite binds the item and flushes immediately.
 */
package unnamed;

public class FavoriteListPresenter extends FavoriteBasePresenter {
    HuaciListItemBinding adapter;

    public FavoriteListPresenter(HuaciListItemBinding adapter, FavoritesTabController presenter, ReceiverTarget receiverTarget) {
        super(adapter, presenter);
        this.adapter = adapter;
        this.adapter.setTagHandler(presenter);
        this.adapter.setPresenter(receiverTarget);
    }

    public void addFavorite(NewsItem4 channelItem) {
        adapter.setItem(channelItem);
        adapter.executePendingBindings();
    }
}
