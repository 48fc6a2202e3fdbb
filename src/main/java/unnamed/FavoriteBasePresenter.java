/*
 * Common base for the favorite rows: hands the binding's root view to the superclass and keeps the
 * binding and FavoritesTabController in private fields.
 */
package unnamed;

public class FavoriteBasePresenter extends PlaceholderViewHolder {

    private ViewBinding owner;
    private FavoritesTabController presenter;

    public FavoriteBasePresenter(ViewBinding owner, FavoritesTabController presenter) {
        super(owner.getRoot());
        this.owner = owner;
        this.presenter = presenter;
    }
}
