/*
 * Observer that rebuilds the tag flow layout from the receiver's tags when its model reports
 * change id 30; every other id is ignored.
 */
package unnamed;

import com.wellatro.news.favorite.utils.TagsFlowLayout;

final class TagLayoutObserver extends PropertyObservable.PropertyCallback {
    final ReceiverTarget fragment;
    final TagSearchModel tagHost;
    final TagsFlowLayout layout;
    final FavoritesTabController tabs;

    TagLayoutObserver(TagsFlowLayout layout, TagSearchModel tagHost, FavoritesTabController tabs, ReceiverTarget fragment) {
        super();
        this.layout = layout;
        this.tagHost = tagHost;
        this.tabs = tabs;
        this.fragment = fragment;
    }

    @Override
    public void onPropertyChanged(PropertyObservable sender, int i) {
        if (i == 30) {
            // The layout is cleared and filled again from scratch, so earlier tag views and their
            // listeners are discarded.
            FavoritesTabController.fillTagLayout(this.layout, this.tagHost, this.tabs, this.fragment);
        }
    }
}
