package unnamed;

/**
 * Answers isFavoriteChanged with whether the presenter's view is still alive.
 */
class AliveChecker implements FavoriteManager.NetworkChecker {

    final FavoriteTagPresenter presenter;

    AliveChecker(FavoriteTagPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public boolean isFavoriteChanged() {
        return presenter.view.isAlive();
    }
}
