/*
 * Parses a market card with three index quotes, optional newsletter links and an optional stock
 * ranking. The article fields are filled first, then the top-level strings, then the index array.
 * That array must hold at least three elements, or the whole card is null. equals compares these
 * cards slot by slot through IndexItem.equals.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndexQuote extends ArticleItem implements Serializable {
    public String fromId;
    public String[] stocksRank;
    public IndexItem[] indexes = new IndexItem[3];
    public String status = null;
    public String newsletterUrl;
    public String newsletterLandingPage;
    public List<String> itemIds;

    /**
     * cardType is set to 15 and itemIds starts empty. Nothing here adds to itemIds, but equals
     * compares it.
     */
    public IndexQuote() {
        cardType = 15;
        itemIds = new ArrayList();
    }

    public static IndexQuote parseIndexQuote(JSONObject json) {
        if (json == null) {
            return null;
        }
        IndexQuote indexQuote = new IndexQuote();
        ArticleItem.fillArticleFields(indexQuote, json);
        indexQuote.status = json.optString("status");
        indexQuote.url = json.optString("url");
        indexQuote.fromId = json.optString("fromId");
        indexQuote.newsletterUrl = json.optString("newsletterUrl");
        indexQuote.newsletterLandingPage = json.optString("newsletterLandingPage");
        JSONArray indexArray = json.optJSONArray("indexes");
        // Only the first three elements are read. For an array of five, slots 0 to 2 are filled
        // and the rest are ignored, while an array of two returns null.
        if (indexArray == null || indexArray.length() < 3) {
            return null;
        }
        IndexItem indexItem;
        if (indexArray != null) {
            int i = 0;
            while (i < 3 && i < indexArray.length()) {
                JSONObject indexJson = indexArray.optJSONObject(i);
                indexItem = new IndexItem();
                indexItem.currentPrice = indexJson.optString("currentPrice");
                indexItem.priceChangeRatio = indexJson.optString("priceChangeRatio");
                indexItem.changeAmount = indexJson.optString("changeAmount");
                indexItem.name = indexJson.optString("name");
                indexItem.fromId = indexJson.optString("from_id");
                indexItem.type = indexJson.optString("type");
                indexItem.code = indexJson.optString("code");
                // marketCode is derived from the display name: the first listed name maps to "sh"
                // and the other two to "sz". Any other name leaves it null.
                String indexName = indexJson.optString("name");
                if ("上证指数".equalsIgnoreCase(indexName)) {
                    indexItem.marketCode = "sh";
                } else if ("深证成指".equalsIgnoreCase(indexName)) {
                    indexItem.marketCode = "sz";
                } else if ("创业板指".equalsIgnoreCase(indexName)) {
                    indexItem.marketCode = "sz";
                }
                indexQuote.indexes[i] = indexItem;
                i++;
            }
        }
        JSONObject extra = json.optJSONObject("extra");
        if (extra != null) {
            JSONArray rankArray = extra.optJSONArray("stocksRank");
            // Without an "extra" object or a "stocksRank" array, stocksRank stays null. Each
            // element is read as a string, so numbers keep their text form.
            if (rankArray != null) {
                indexQuote.stocksRank = new String[rankArray.length()];
                for (int j = 0; j < rankArray.length(); j++) {
                    indexQuote.stocksRank[j] = rankArray.optString(j);
                }
            }
        }
        return indexQuote;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IndexQuote) || !super.equals(obj)) {
            return false;
        }
        IndexQuote indexQuote = (IndexQuote) obj;
        if (this.status == null || indexQuote.status == null || !this.status.equals(indexQuote.status) || !this.itemIds.equals(indexQuote.itemIds) || this.indexes.length != indexQuote.indexes.length) {
            return false;
        }
        for (int i = 0; i < this.indexes.length; i++) {
            if (!this.indexes[i].equals(indexQuote.indexes[i])) {
                return false;
            }
        }
        return true;
    }
}
