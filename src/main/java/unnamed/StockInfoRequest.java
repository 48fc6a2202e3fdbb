/*
 * Fetches one stock's channel data with a GET to channel/stock-info, selected by code, market and
 * type. The response's "result" object is turned into a Channel through Channel.fromJson.
 */
package unnamed;

import org.json.JSONObject;

public class StockInfoRequest extends ApiTask {

    private Channel stockInfo;

    public StockInfoRequest(TaskListener dispatcher, String stockCode, String market, String stockType) {
        super(dispatcher);
        request = new ApiRequest("channel/stock-info");
        request.setMethod("GET");
        request.putParam("stock_code", stockCode);
        request.putParam("market", market);
        request.putParam("stock_type", stockType);
    }

    @Override
    protected void handleJson(JSONObject response) {
        // A null response or a missing "result" leaves stockInfo unchanged, so toJson returns null
        // on first use.
        if (response != null) {
            final JSONObject result = response.optJSONObject("result");
            if (result != null) {
                stockInfo = Channel.fromJson(result);
            }
        }
    }

    public Channel toJson() {
        return stockInfo;
    }
}
