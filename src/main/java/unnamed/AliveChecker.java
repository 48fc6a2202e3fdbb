package unnamed;

/**
 * Same check as ViewAliveChecker: true while the presenter's view is alive. Serves both the
 * favorites presenter and the tag presenter; only one of the two is set.
 */
class AliveChecker implements FavoritesDataSource.ViewAliveCallback {
    final FavoritesPresenter presenter;

    final FavoriteTagPresenter tagPresenter;

    AliveChecker(FavoritesPresenter favoritesPresenter) {
        this.presenter = favoritesPresenter;
        this.tagPresenter = null;
    }

    AliveChecker(FavoriteTagPresenter presenter) {

        this.presenter = null;
        this.tagPresenter = presenter;
    }

    @Override
    public boolean isFavoriteChanged() {
        return presenter != null ? this.presenter.view.isAlive() : tagPresenter.view.isAlive();
    }
}
