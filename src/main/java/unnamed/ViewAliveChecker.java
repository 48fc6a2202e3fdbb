/*
 * Answers the data source's isFavoriteChanged query with whether the presenter's view is still
 * alive.
 */
package unnamed;

class ViewAliveChecker implements FavoritesDataSource.ViewAliveCallback {
    final FavoritesPresenter presenter;

    ViewAliveChecker(FavoritesPresenter favoritesPresenter) {
        this.presenter = favoritesPresenter;
    }

    @Override
    public boolean isFavoriteChanged() {
        return this.presenter.view.isAlive();
    }
}
