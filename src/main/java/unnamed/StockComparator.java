/*
 * Orders stock rows for the adapter's sort modes. Favorites are placed by the favorite test alone.
 * Otherwise value sorts compare changeRate, and other modes compare price, change or turnover
 * according to the adapter's priceMode. Rows whose data isn't a StockItem compare as equal.
 */
package unnamed;

import java.util.Comparator;

class StockComparator implements Comparator<StockListItem> {
    final OptionalStockAdapter host;
    final OptionalStockAdapter.SortMode sortOrder;
    StockComparator(OptionalStockAdapter host,OptionalStockAdapter.SortMode sortOrder){
        this.host=host;
        this.sortOrder=sortOrder;
    }

    @Override
    public int compare(StockListItem o1, StockListItem o2) {
        if (o1.data instanceof StockItem && o2.data instanceof StockItem) {
            StockItem s1 = (StockItem) o1.data;
            StockItem s2 = (StockItem) o2.data;
            int r = 0;
            // r first serves as a flag: 1 for the two ascending modes, 0 otherwise. It becomes the
            // boolean passed to compareValues. For example, RATIO_ASCEND with priceMode RATE gives
            // compareValues(s1.change, s2.change, true).
            if (sortOrder == OptionalStockAdapter.SortMode.VALUE_ASCEND || sortOrder == OptionalStockAdapter.SortMode.RATIO_ASCEND) {
                r = 1;
            }
            // The favorite checks come before any value comparison. If only s1 is a favorite the
            // result is 1; two favorites are compared by value.
            if (s1.favorite && !s2.favorite) {
                r = 1;
            } else if (s2.favorite && !s1.favorite) {
                r = -1;
            } else if (sortOrder == OptionalStockAdapter.SortMode.VALUE_ASCEND || sortOrder == OptionalStockAdapter.SortMode.VALUE_DESCEND) {
                r = host.compareValues(s1.changeRate, s2.changeRate, r == 0 ? false : true);
            } else {
                if (host.priceMode == OptionalStockAdapter.PriceMode.RATIO) {
                    r = host.compareValues(s1.price, s2.price, r == 0 ? false : true);
                } else if (host.priceMode == OptionalStockAdapter.PriceMode.RATE) {
                    r = host.compareValues(s1.change, s2.change, r == 0 ? false : true);
                } else {
                    r = host.compareValues(s1.turnover, s2.turnover, r == 0 ? false : true);
                }
            }
            return r;
        } else {
            return 0;
        }
    }

}
