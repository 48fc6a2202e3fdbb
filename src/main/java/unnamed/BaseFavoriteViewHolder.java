/*
 * Keeps the binding and action presenter it is built with, and gives the binding's root view to
 * the parent holder.
 */
package unnamed;

public class BaseFavoriteViewHolder extends PlaceholderViewHolder {

    private ViewBinding host;
    private FavoritesActionPresenter listener;

    public BaseFavoriteViewHolder(ViewBinding b, FavoritesActionPresenter listener) {
        super(b.getRoot());
        host = b;
        this.listener = listener;
    }
}
