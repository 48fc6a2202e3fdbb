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
     * Any state other than 0 (idle) means the list is moving, so the keyboard is hidden.
     */
    public void onScrollStateChanged(AbsListView absListView, int i) {
        if (i != 0) {
            owner.hideKeyboard();
        }
    }
}
