/*
 * Holder that wires the action listener and list presenter into its binding once, then sets each
 * item and runs pending bindings at once.
 */
package unnamed;

public class HuaciFavoriteViewHolder extends BaseFavoriteViewHolder{

    FavoritesListHuaciBinding binding;

    public HuaciFavoriteViewHolder(FavoritesListHuaciBinding b, FavoritesActionPresenter listener, FavoritesListPresenter presenter) {
        super(b, listener);
        this.binding = b;
        this.binding.setHandler(listener);
        this.binding.setPresenter(presenter);
    }

    public void bindItem(NewsItem4 item){
        binding.setItem(item);
        binding.executePendingBindings();
    }

}
