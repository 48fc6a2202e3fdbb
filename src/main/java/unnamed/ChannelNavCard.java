/*
 * Parses a channel navigation card. fromJson reads the display options and the button and keeps
 * the raw channels array. addItem later adds the parsed channel at the requested index, and
 * isValid accepts the card with any number of channels, including none.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelNavCard extends ListCard<ChannelItem2> implements Serializable {
    public String displayStyle; //栏目样式
    public boolean showExplore; //是否要显示发现
    public String exploreReason;
    public ChannelNavCard() {
        super.cardType = 1;
    }

    public static ChannelNavCard fromJson(JSONObject json) {
        if (json == null)
            return null;
        ChannelNavCard item = new ChannelNavCard();
        fillBase(item, json);
        item.items = new ArrayList<ChannelItem2>();
        item.jsonItems = json.optJSONArray("channels");
        // A missing displayStyle becomes tab.
        item.displayStyle = json.optString("displayStyle", "tab");
        item.showExplore = JsonUtils.getBoolean(json, "show_explore", false);
        item.exploreReason = JsonUtils.getString(json, "show_explore_reason");
        ButtonInfo.parseButton(item, json);
        // Only for the actor navigation id, an empty button subtext is copied from the button
        // text.
        if ((item.itemId).equals("channellist_actor_navigation") && TextUtils.isEmpty(item.button.subtext) && !TextUtils.isEmpty(item.button.text)) {
            item.button.subtext = item.button.text;
        }
        return item;
    }

    @Override
    public void addItem(NewsItem2 itemInfo, int index) {
        try {
            // Entries that fail to parse are skipped, so item positions can differ from array
            // indexes.
            ChannelItem2 item = ChannelItem2.fromJson(jsonItems.getJSONObject(index));
            if (item != null) {
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
