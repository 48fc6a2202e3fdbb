/*
 * Delivers a FollowCountLoader result to FollowPresenter's view. It clears the loading state, then
 * shows either the whole list, with hasMore false and append true, or the error code. It runs for
 * each refresh of list type 0.
 */
package unnamed;

class FriendCountObserver extends BaseObserver {
    final FollowPresenter presenter;

    FriendCountObserver(FollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object item) {
        handleResult((FollowCountLoader.Result)item);
    }

    public void handleResult(FollowCountLoader.Result result) {
        presenter.view.setLoading(false);
        presenter.loading.set(false);
        if (result.code == FollowCountLoader.Result.SUCCESS) {
            presenter.view.setError(false);
            presenter.view.showUsers(result.items, false, true);
        } else {
            presenter.view.setError(true);
            presenter.view.showError(result.code);
        }
    }
}
