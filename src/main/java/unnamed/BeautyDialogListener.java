/*
 * Lets the list view's dialog callback trigger the fragment's big-picture prompt checks in
 * updateEmptyView.
 */
package unnamed;

import com.wellatro.news.ui.newslist.NewsListView;

class BeautyDialogListener implements NewsListView.DialogShowListener {
    final NewsListFragment fragment;

    BeautyDialogListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow() {
        fragment.updateEmptyView();
    }
}
