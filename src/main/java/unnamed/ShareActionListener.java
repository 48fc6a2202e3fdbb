/*
 * Handles item actions in the favorites list. A click opens the item's detail through the
 * fragment. Share dims the screen and opens a share popup built from the item and the channel
 * cached under its channel id.
 */
package unnamed;

class ShareActionListener implements SelectableSearchAdapter.ItemActionListener {
    final FavoriteFragment owner;

    ShareActionListener(FavoriteFragment fragment) {
        owner = fragment;
    }

    public void onItemClick(NewsItem3 newsItem, int pos) {
        owner.fetchDetail(newsItem, pos, true);
    }

    /**
     * The dim overlay stays until FavoriteSharePopupDismissListener hides it when the share popup closes.
     */
    public void onShare(NewsItem3 newsItem) {
        owner.showDimOverlay();
        ArticleShareContent articleShareContent = new ArticleShareContent(newsItem, ChannelManager.getInstance().getChannelFromCache(newsItem.channelId));
        (new SharePopup(owner.getActivity(), articleShareContent, -1, new FavoriteSharePopupDismissListener(this), null, false, false, 0, "newsContentView", null)).show();
        owner.showDimOverlay();
    }
}
