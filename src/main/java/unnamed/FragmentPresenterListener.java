/*
 * Forwards pull-to-refresh and scroll events from the fragment to its presenter.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FragmentPresenterListener implements WellatroHaoFeedFragment.PresenterListener {
    final WellatroHaoFeedFragment fragment;

    FragmentPresenterListener(WellatroHaoFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullRefresh() {
        // Skips the presenter's refresh while the view is in MANUAL_REFRESHING, the library state
        // for a refresh started from code.
        if (fragment.recyclerView.getState() != PullToRefreshBase.State.MANUAL_REFRESHING) {
            fragment.presenter.onRefresh();
        }
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        fragment.presenter.onScrolled(left, top, oldLeft, oldTop);
    }
}
