package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** One line of an order: what is bought and how many. */
public class OrderGoods {
    public String goodsId;
    public int count = 1;

    /** The order's "detail" parameter: the lines as a JSON array of {"id","count"}. */
    public static String toDetail(List<? extends OrderGoods> goods) {
        JSONArray detail = new JSONArray();
        if (goods != null) {
            for (OrderGoods item : goods) {
                try {
                    detail.put(new JSONObject().put("id", item.goodsId).put("count", item.count));
                } catch (JSONException e) {
                    // put only throws for non-finite numbers
                }
            }
        }
        return detail.toString();
    }
}
