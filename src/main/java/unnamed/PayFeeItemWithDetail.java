/*
 * Copies a PayFeeItem's four fields into a new item that also carries payment detail.
 */
package unnamed;

public class PayFeeItemWithDetail extends PayFeeItem {
    /**
     * 支付详细信息
     */
    public PayInfo detail;

    public PayFeeItemWithDetail(PayFeeItem item, PayInfo detail) {
        super(item.enabled, item.type, item.title, item.sortOrder);
        this.detail = detail;
    }
}
