package unnamed;

/**
 * Same check as ViewAliveChecker: true while the presenter's view is alive.
 */
class AliveChecker implements FavoritesDataSource.ViewAliveCallback {
    final FavoritesPresenter presenter;

    AliveChecker(FavoritesPresenter favoritesPresenter) {
        this.presenter = favoritesPresenter;
    }

    @Override
    public boolean isFavoriteChanged() {
        return this.presenter.view.isAlive();
    }
}
