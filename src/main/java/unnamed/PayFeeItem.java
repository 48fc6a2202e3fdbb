/*
 * Plain record of a payment option: its type, whether it is enabled, a title and a sort order.
 */
package unnamed;

public class PayFeeItem {
    public int type;
    public boolean enabled;
    public String title;
    public int sortOrder;

    public PayFeeItem(boolean enabled, int type, String title, int sortOrder) {
        this.enabled = enabled;
        this.type = type;
        this.sortOrder = sortOrder;
        this.title = title;
    }
}
