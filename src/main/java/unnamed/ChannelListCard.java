/*
 * Collects channel entries from the channels array one index at a time through addItem, filtering
 * out media entries, and counts as valid only with two or more channels.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class ChannelListCard extends ListCard<ChannelItem2> implements Serializable {

    public boolean hasImage = false;
    public boolean flagged = false;

    public ChannelListCard() {
        super.cardType = 14;
    }

    public static ChannelListCard fromJson(JSONObject json) {
        if (json == null)
            return null;
        ChannelListCard item = new ChannelListCard();
        fillBase(item, json);
        item.jsonItems = json.optJSONArray("channels");
        item.items = new ArrayList<>();
        return item;
    }

    @Override
    public void addItem(NewsItem2 itemInfo, int index) {
        try {
            ChannelItem2 item = ChannelItem2.fromJson(jsonItems.getJSONObject(index));
            if (item == null) {
                return;
            }
            // Entries typed media in any letter case, and ids starting with m, are dropped.
            if ("media".equalsIgnoreCase(item.itemType)){
                return;
            }
            if (!TextUtils.isEmpty(item.itemId) && item.itemId.startsWith("m")){
                return;
            }

            // Kept items take the content type of the passed itemInfo and this card's fromId
            // instead of their own.
            item.contentType = itemInfo.contentType;
            item.fromId = fromId;
            items.add(item);
            // hasImage turns true once any kept channel has a category and is never reset here.
            if (item.category != null) {
                hasImage = true;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isValid() {
        return itemCount() > 1;
    }
}
