/*
 * Receives loaded favorites: loading stops, and only if the view is still alive does it show the
 * items, or an empty list on failure.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class LoadCallback implements FavoriteCallbacks.FailureCallback {
	final FavoritesPresenterImpl presenter;

	LoadCallback(FavoritesPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onItems(List<NewsItem4> items) {
		presenter.view.setLoading(false);
		if (presenter.view.isAlive()) {
			presenter.view.showItems(items);
		}
	}

	/**
	 * A failure code leaves both the loading state and the shown list untouched.
	 */
	@Override
	public void onFailureCode(int responseCode) {

	}

	@Override
	public void onFailure() {
		presenter.view.setLoading(false);
		if (presenter.view.isAlive()) {
			presenter.view.showItems(new ArrayList<NewsItem4>());
		}
	}
}
