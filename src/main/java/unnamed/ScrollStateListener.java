package unnamed;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {
    final FavoriteFragment owner;

    ScrollStateListener(FavoriteFragment fragment) {
        owner = fragment;
    }

    public void onScroll(AbsListView absListView, int i, int j, int k) {
    }

    /**
     * Any state other than idle means the list is moving, so the keyboard is hidden.
     */
    public void onScrollStateChanged(AbsListView absListView, int i) {
        if (i != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            owner.hideKeyboard();
        }
    }
}
