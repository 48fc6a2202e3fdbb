/*
 * Turns the outcome of a follow request into a FollowCallback result for one id. It reports
 * followed only when the action id is 0 and the channel manager can find a channel by that id's
 * name; otherwise it reports not followed. requesting is always false, and a null callback gets
 * nothing.
 */
package unnamed;

class FollowResultCallback implements ChannelManager.ActionCallback {
    final WeMediaPresenter presenter;
    final String id;
    final WeMediaContract.Presenter.FollowCallback callback;

    FollowResultCallback(WeMediaPresenter presenter, String id, WeMediaContract.Presenter.FollowCallback callback) {
        this.presenter = presenter;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void onAction(int action_id, Channel c) {
        if ((action_id == 0) && (ChannelManager.getInstance().getChannelByName(id) != null)) {
            if (callback != null) {
                callback.onFollowChanged(id, false, true);
            }
        } else {
            if (callback != null) {
                callback.onFollowChanged(id, false, false);
            }
        }
    }
}
