package unnamed;

/**
 * The news list of the stock page. Before a stock search opens, its list stops loading, so that
 * the search page has the network.
 */
public class StockNewsListFragment extends NewsListFragment {
    public void prepareForSearch() {
        if (listView != null && listView.getDataSource() != null) {
            listView.getDataSource().cancel();
        }
    }
}
