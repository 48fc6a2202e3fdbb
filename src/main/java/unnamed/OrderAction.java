/*
 * Lists the pay/order actions; each constant holds the string PayOrderRequest sends as the
 * "action" parameter.
 */
package unnamed;

public enum OrderAction {

    QUERY_ORDER_STATUS("query_order_status"),
    QUERY_ALL_ORDER("query_user_order"),
    CREATE_ORDER("create_order"),
    UPDATE_ORDER("update_order_no"),
    PAY_QUERY("pay_order");

    String action;

    OrderAction(String action) {
        this.action = action;
    }
}
