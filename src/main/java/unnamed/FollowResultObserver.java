/*
 * Finishes a follow request started by FollowPresenter.doFollow. It clears the presenter's loading
 * state, shows a toast, and sends the caller the final callback keyed by the followed user's first
 * key.
 */
package unnamed;

import com.wellatro.news.R;

class FollowResultObserver extends BaseObserver {
    final FollowPresenter presenter;
    final FollowContract.Presenter.FollowCallback callback;
    final FriendListLoader.Params params;

    FollowResultObserver(FollowPresenter presenter, FollowContract.Presenter.FollowCallback callback, FriendListLoader.Params params) {
        this.presenter = presenter;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onNext(Object item) {
        handleResult((FriendListLoader.Result) item);
    }

    public void handleResult(FriendListLoader.Result result) {
        presenter.view.setLoading(false);
        presenter.loading.set(false);

        // Anything but SUCCESS counts as failure, including EMPTY (code 1) from errors other than
        // FollowException. Code 651 gets its own message resource and every other code the generic
        // one. Both branches report notify false.
        if (result.code == FriendListLoader.Result.SUCCESS) {
            ToastUtil.show("关注好友成功", true);
            if (callback != null) {
                callback.onFollowResult(params.getKey(), false, true);
            }
        } else {
            if (result.code == 651) {
                ToastUtil.show(R.string.following_exceed_maximum_number, false);
            } else {
                ToastUtil.show("关注好友失败", false);
            }
            if (callback != null) {
                callback.onFollowResult(params.getKey(), false, false);
            }
        }
    }
}
