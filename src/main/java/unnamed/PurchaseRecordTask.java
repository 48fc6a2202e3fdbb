package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the pay service for the reader's orders: the albums bought, as cards. The pay service
 * decides what was paid; an order it does not list is not a purchase here.
 */
public class PurchaseRecordTask extends PayOrderRequest {
    private final PayOrderCallback<PurchaseRecordTask> callback;
    private final List<EcAudioCard> purchaseList = new ArrayList<>();

    public PurchaseRecordTask(PayOrderCallback<PurchaseRecordTask> callback) {
        super(OrderAction.QUERY_ALL_ORDER);
        this.callback = callback;
    }

    @Override
    protected void handleJson(JSONObject jsonObject) {
        super.handleJson(jsonObject);
        JSONArray orders = jsonObject == null ? null : jsonObject.optJSONArray("orders");
        for (int i = 0; orders != null && i < orders.length(); i++) {
            EcAudioCard card = EcAudioCard.fromJson(orders.optJSONObject(i));
            if (card != null) {
                purchaseList.add(card);
            }
        }
    }

    @Override
    protected void onError(int code, String errorMsg) {
        if (callback != null) {
            callback.onError(this, code, errorMsg);
        }
    }

    @Override
    protected void toJson() {
        if (callback != null) {
            callback.onSuccess(this, responseJson);
        }
    }

    public List<EcAudioCard> getPurchaseList() {
        return purchaseList;
    }
}
