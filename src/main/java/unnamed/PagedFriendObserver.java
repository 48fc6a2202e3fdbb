package unnamed;

class PagedFriendObserver extends BaseObserver {
    final FollowPresenter presenter;

    PagedFriendObserver(FollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object item) {
        handleResult((PagedFriendListLoader.Result)item);
    }

    public void handleResult(PagedFriendListLoader.Result result) {
        presenter.view.setLoading(false);
        presenter.loading.set(false);
        if (result.code == PagedFriendListLoader.Result.SUCCESS) {
            presenter.view.setError(false);
            // loadedCount 0 passes true; after a page of 20 users loadedCount becomes 20 and the
            // next request asks for offset 20. Null items add 0.
            presenter.view.showUsers(result.items, result.hasMore, presenter.loadedCount == 0);
            presenter.loadedCount += result.items != null ? result.items.size() : 0;
        } else {
            presenter.view.setError(true);
            presenter.view.showError(result.code);
        }
    }
}
