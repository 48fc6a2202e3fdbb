/*
 * Connects a tab view to FavoritesDataSource: start calls refreshTags, whose TagListListener shows
 * the tags and then calls loadTags, which fetches items for the view through TagLoadCallback.
 */
package unnamed;

public class FavoriteTagPresenter implements TabsContract.TabListener {

    TabsContract.TabView view;
    FavoritesDataSource model;

    public FavoriteTagPresenter(FavoritesDataSource model, TabsContract.TabView tagListModel) {
        this.model = model;
        this.view = tagListModel;
        tagListModel.setPresenter(this);
    }

    @Override
    public void start() {
        refreshTags();
    }

    public void loadTags() {
        model.fetchFavorites(new TagLoadCallback(this), new AliveChecker(this));
    }

    public void refreshTags() {
        model.loadFavorites(new TagListListener(this));
    }
}
