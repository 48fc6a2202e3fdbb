/*
 * Builds a card of type 32 from JSON. The shared fields come from NewsItem2.parseCommonFields and
 * the banner fields from a nested "banner" object. Each "columns" entry is turned into a CardItem2
 * and collected in items.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerCard extends ArticleItem implements Serializable {

    public String bannerName = null;
    public String bannerCover = null;
    public String fromId = null;
    public String articleTitle = null;
    public String bookCount = null;

    /**
     * Holds only the columns that CardItem2.fromJson accepted, in their JSON order.
     */
    public ArrayList<CardItem2> items = new ArrayList<>();

    public BannerCard(){
        this.cardType = 32;
    }

    public static BannerCard fromJson(JSONObject jsonObj, boolean needLimitCount) {
        if (jsonObj == null) {
            return null;
        }

        BannerCard item = new BannerCard();
        NewsItem2.parseCommonFields(item, jsonObj);

        // Without a "banner" object the banner fields keep their initial values, and the card is
        // still returned.
        JSONObject bannerObj = jsonObj.optJSONObject("banner");
        if (bannerObj != null) {
            item.image = bannerObj.optString("image");
            item.bannerName = bannerObj.optString("name");
            item.bannerCover = bannerObj.optString("cover");
            item.fromId = bannerObj.optString("from_id");
            item.articleTitle = bannerObj.optString("article_title");
            item.bookCount = bannerObj.optString("bookcount");
        }

        JSONArray columns = jsonObj.optJSONArray("columns");
        if (columns != null) {
            int count = columns.length();
            // With the limit on, at most the first 4 columns are read. For 7 columns only indexes
            // 0 to 3 are parsed, and rejected ones are not replaced, so items can hold fewer than
            // 4.
            if (needLimitCount) {
                count = count > 4 ? 4 : count;
            }
            for (int i = 0; i < count; i++) {
                JSONObject columnObj = columns.optJSONObject(i);

                CardItem2 cardItem = CardItem2.fromJson(columnObj);
                if (cardItem != null) {
                    item.items.add(cardItem);
                }
            }
        }
        // Returned even when items is empty; the caller has to handle a card with no columns.
        return item;
    }
}
