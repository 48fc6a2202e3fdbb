/*
 * Loads favorites into the view and uploads the view's items under a new tag, turning loading on
 * before each request; the callbacks turn it off again.
 */
package unnamed;

/**
 * 处理{@link FavoritesContract.FavoritesView}中的用户行为，包括：
 * <p>
 * 1. 获取收藏items，将items交给{@link FavoritesContract.FavoritesView}展示
 * 2. 将{@link FavoritesContract.FavoritesView}中的items保存到标签
 */
public class FavoritesPresenterImpl implements FavoritesContract.FavoritesPresenter {
	FavoritesContract.FavoritesView view;
	private FavoritesDataSource loader;

	public FavoritesPresenterImpl(FavoritesDataSource loader, FavoritesContract.FavoritesView view) {
		this.loader = loader;
		this.view = view;
		// Registers itself with the view during construction, so the view already has its
		// presenter before start runs.
		view.setPresenter(this);
	}

	//region load and save
	@Override
	public void start() {
		loadItems();
	}

	public void loadItems() {
		view.setLoading(true);
		// Results arrive in LoadCallback, and ActivityAliveChecker lets the loader ask whether the
		// view is still alive.
		loader.fetchFavorites(new LoadCallback(this), new ActivityAliveChecker(this));
	}

	public void saveToTag(FavoriteEntry newTag) {
		view.setLoading(true);
		// All of the view's current items are sent with the new tag, not only the selected ones.
		loader.uploadFavorite(view.getItems(), newTag, new SaveCallback(this, newTag));
	}
	//endregion
}
