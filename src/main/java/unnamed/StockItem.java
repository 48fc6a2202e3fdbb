/*
 * Value object for one stock row. fromSource builds it from a Channel, and equals compares name,
 * code, the four prices and the favorite flag.
 */
package unnamed;

public class StockItem implements Cloneable {
    public String name = null;
    public String code = null;
    public String market = null;
    public boolean suspended = false;
    public String sectorName = null;
    public String sectorCode = null;
    public double price = 0;
    public double change = 0;
    public double changeRate = 0;
    public double turnover = 0;
    public boolean favorite = false;

    public Channel source;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public static StockItem fromSource(Channel source) {
        StockItem item = new StockItem();
        // Each field is copied from a Channel field with a different name; the Channel itself is
        // kept in source.
        item.name = source.fromId;
        item.code = source.name;
        item.market = source.stockCode;
        item.suspended = source.stockIndex;
        item.sectorName = source.stockType;
        item.sectorCode = source.market;
        item.price = source.stockRatio;
        item.change = source.stockRate;
        item.changeRate = source.stockValue;
        item.turnover = source.stockMarketValue;
        item.favorite = source.pinned;

        item.source = source;
        return item;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof StockItem) {
            StockItem item = (StockItem) o;
            // Name and code must both be non-null and equal, so two items with null names are
            // never equal. Doubles are compared with Double.compare, so NaN equals NaN while 0.0
            // and -0.0 differ. market, suspended, sector fields and source are ignored.
            return name != null && item.name != null && name.equals(item.name)
                    && code != null && item.code != null && code.equals(item.code)
                    && Double.compare(price, item.price) == 0
                    && Double.compare(change, item.change) == 0
                    && Double.compare(changeRate, item.changeRate) == 0
                    && Double.compare(turnover, item.turnover) == 0
                    && (favorite == item.favorite);
        }
        return false;
    }

    protected StockItem copy() throws CloneNotSupportedException {
        StockItem item = null;
        try {
            // Because the class implements Cloneable, super.clone succeeds and returns a shallow
            // copy whose strings and source are shared with the original.
            item = (StockItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return item;
    }
}
