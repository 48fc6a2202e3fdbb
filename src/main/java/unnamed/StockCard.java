/*
 * Builds a stock quote card of type 71. Prices, volumes and trade values are kept as strings
 * exactly as read from the JSON. Change values are given an explicit sign, an optional display
 * block supplies the action, and only the first entry of "channels" becomes the card's Channel,
 * tagged with the stock code.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockCard extends ArticleItem {

    public String securityCode; // 股票代码

    public String updateTime;

    public String securityName; // 股票名称

    public String preClosePx; // 前收盘价

    public String openPx; // 开盘价

    public String highPx; // 最高价

    public String lowPx; // 最低价

    public String lastPx; // 最新价

    public String pxChg; // 涨跌额

    public String pxChgRatio; // 涨跌幅

    public String tradeVolume; // 成交量

    public String tradeValue; // 成交额

    public String actionType;

    public String action;

    public boolean tradingHalted;

    public Channel channel;

    public StockCard() {
        this.cardType = 71;
    }

    public static StockCard fromJson(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }

        StockCard item = new StockCard();
        // Uses the ArticleItem version of the shared parsing, not the NewsItem2 one.
        ArticleItem.parseCommonFields(item, jsonObj);

        item.securityCode = jsonObj.optString("securityCode");
        item.updateTime = jsonObj.optString("updateTime");
        item.securityName = jsonObj.optString("securityName");
        item.preClosePx = jsonObj.optString("preClosePx");
        item.openPx = jsonObj.optString("openPx");
        item.highPx = jsonObj.optString("highPx");
        item.lowPx = jsonObj.optString("lowPx");
        item.lastPx = jsonObj.optString("lastPx");
        item.pxChg = jsonObj.optString("pxChg");
        item.pxChgRatio = jsonObj.optString("pxChgRatio");
        item.tradeVolume = jsonObj.optString("tradeVolume");
        item.tradeValue = jsonObj.optString("tradeValue");
        // optBoolean gives false when the key is missing or not a boolean.
        item.tradingHalted = jsonObj.optBoolean("trading_status_halt");
        // A value without a leading minus gets a plus sign: "1.25" becomes "+1.25", while "-0.30"
        // is unchanged. A missing key gives an empty string, which becomes a lone "+".
        if (item.pxChg != null && !item.pxChg.startsWith("-")) {
            item.pxChg = "+" + item.pxChg;
        }
        if (item.pxChgRatio != null && !item.pxChgRatio.startsWith("-")) {
            item.pxChgRatio = "+" + item.pxChgRatio;
        }

        // Without this block, actionType and action stay null.
        JSONObject cardDisplayInfo = jsonObj.optJSONObject("cardDisplayInfo");
        if (cardDisplayInfo != null) {
            item.actionType = cardDisplayInfo.optString("actionType");
            item.action = cardDisplayInfo.optString("action");
        }

        JSONArray channels = jsonObj.optJSONArray("channels");
        // Any channels after the first are ignored.
        if (channels != null && channels.length() >= 1) {
            try {
                // A first entry that is not an object makes getJSONObject throw a JSONException.
                // It is caught here, and channel stays null.
                item.channel = Channel.fromJson(channels.getJSONObject(0));
                item.channel.stockCode = item.securityCode;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return item;
    }
}
