/*
 * When the tag upload answers, it stops loading and adds the tag to the view, whatever the
 * response code or returned entries.
 */
package unnamed;

import java.util.List;

class SaveCallback implements FavoriteCallbacks.ListCallback {
	final FavoritesPresenterImpl presenter;
	final FavoriteEntry tag;

	SaveCallback(FavoritesPresenterImpl presenter, FavoriteEntry tag) {
		this.presenter = presenter;
		this.tag = tag;
	}

	@Override
	public void onLoaded(int responseCode, List<FavoriteEntry> favs) {
		presenter.view.setLoading(false);
		presenter.view.addTag(tag);
	}
}
