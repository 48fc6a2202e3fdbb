package unnamed;

/**
 * Answers isFavoriteChanged with whether the presenter's view is still alive.
 */
class AliveChecker implements FavoritesDataSource.ViewAliveCallback {

    final FavoriteTagPresenter presenter;

    AliveChecker(FavoriteTagPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public boolean isFavoriteChanged() {
        return presenter.view.isAlive();
    }
}
