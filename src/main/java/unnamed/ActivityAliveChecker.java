/*
 * Answers the data source's isFavoriteChanged query with whether the presenter's favorites view is
 * still alive.
 */
package unnamed;

class ActivityAliveChecker implements FavoritesDataSource.ViewAliveCallback {
	final FavoritesPresenterImpl presenter;

	ActivityAliveChecker(FavoritesPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public boolean isFavoriteChanged() {
		return presenter.view.isAlive();
	}
}
