/*
 * One market index quote row, with all values kept as strings as received.
 */
package unnamed;

import java.io.Serializable;

public class IndexItem implements Serializable {
    public String changeAmount = null;
    public String code = null;
    public String currentPrice = null;
    public String fromId = null;
    public String kind = "index";
    public String marketCode = null;
    public String name;
    public String priceChangeRatio = null;
    public String type = null;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IndexItem)) {
            return false;
        }
        IndexItem indexItem = (IndexItem) obj;
        if (this.name == null || indexItem.name == null || !this.name.equals(indexItem.name) || this.currentPrice == null || indexItem.currentPrice == null || !this.currentPrice.equals(indexItem.currentPrice) || this.changeAmount == null || indexItem.changeAmount == null || !this.changeAmount.equals(indexItem.changeAmount) || this.priceChangeRatio == null || indexItem.priceChangeRatio == null || !this.priceChangeRatio.equals(indexItem.priceChangeRatio) || this.fromId == null || indexItem.fromId == null || !this.fromId.equals(indexItem.fromId) || this.type == null || indexItem.type == null || !this.type.equals(indexItem.type)) {
            return false;
        }
        return true;
    }
}
