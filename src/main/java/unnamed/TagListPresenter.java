/*
 * Loads favorite tags into a TagContract.View2: registers itself with the view when constructed,
 * and start reloads through FavoritesDataSource with a TagsLoadListener that forwards results.
 */
package unnamed;

public class TagListPresenter implements TagContract.Presenter{
    FavoritesDataSource dataSource;
    TagContract.View2 view;

    public TagListPresenter(FavoritesDataSource dataSource, TagContract.View2 view) {

        this.dataSource = dataSource;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadTags();
    }

    public void loadTags() {
        dataSource.loadFavorites(new TagsLoadListener(this));
    }
}
