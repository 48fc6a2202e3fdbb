/*
 * Relays user-row actions to the adapter's presenter: a click opens the profile, a follow click
 * starts a follow with the row's result callback, and the login check returns the presenter's
 * isSelfEmpty.
 */
package unnamed;

class FollowAdapterCallback implements FollowUserViewHolder.FollowUserActions {
    final FollowAdapter adapter;

    FollowAdapterCallback(FollowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(UserInfo2 data) {
        adapter.presenter.openProfile(data);
    }

    @Override
    public boolean isLoggedIn() {
        return adapter.presenter.isSelfEmpty();
    }

    @Override
    public void onFollowClick(UserInfo2 data, FollowContract.Presenter.FollowCallback callback) {
        adapter.presenter.follow(data, callback);
    }
}
