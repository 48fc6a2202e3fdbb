package unnamed;

/**
 * Calls a channel page takes for loading content and refreshing its list.
 */
public interface ChannelFragment {
    public void onLoadContent();

    /**
     * 在listview滚动的时候的速率情况
     */
    public void onListViewMovingStatus(int movingStatus);

    void onRefresh(boolean needScrollToTop);

    void onUserRefresh();

    String getKeyword();
}
