/*
 * Builds a channel list card of type 9. It stores the description, the search bar settings and the
 * raw "channels" array. Channels are parsed lazily: parseItem turns one array index into a
 * ChannelItem2 and appends it to items.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Data model for a channel list card
 */
public class ChannelListCard2 extends ListCard<ChannelItem2> implements Serializable {

    public String description = null;
    public boolean showSearchBar = false;
    public String searchHint = null;

    public ChannelListCard2() {
        this.cardType = 9;
    }

    public static ChannelListCard2 fromJson(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }

        ChannelListCard2 item = new ChannelListCard2();
        // Set before parsing so that parseItem can append without a null check.
        item.items = new ArrayList<>();

        ListCard.parseCommonFields(item, jsonObj);

        // 频道列表描述
        item.description = jsonObj.optString("description", "");

        // 是否显示搜索框
        item.showSearchBar = jsonObj.optBoolean("show_search_bar", false);

        // 搜索框关键字
        item.searchHint = jsonObj.optString("show_search_hint");

        // 频道列表
        item.itemArray = jsonObj.optJSONArray("channels");
        // Only the raw array is kept, so items stays empty until parseItem is called for each
        // index. A missing "channels" key leaves itemArray null.
        return item;
    }

    @Override
    public void parseItem(NewsItem2 newsItem, int index) {
        try {
            ChannelItem2 channelItem = ChannelItem2.fromJson(itemArray.getJSONObject(index));
            if (channelItem != null) {
                items.add(channelItem);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isDisplayable() {
        // A card whose channels all failed to parse is not displayable.
        return size() > 0;
    }
}
