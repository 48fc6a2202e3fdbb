package unnamed;

import java.io.Serializable;

/** An order as the pay service answers it ("info"): its id, number and price. */
public class PayInfo implements Serializable {
    public String orderId;
    public String orderNum;
    public String price;
}
