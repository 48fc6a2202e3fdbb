/*
 * Parses a subscription card for either a channel or a keyword and rejects any other type. The
 * nested channel object supplies the name and, for channels, the id, type and image. These values
 * are then mirrored into channelInfo, and an optional columns array supplies the column names.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubscriptionCard extends ArticleItem {

    public String channelId;
    public String name;
    public String type;
    public String channelImage;

    public Channel channelInfo;

    public boolean visible = true;
    public boolean hasAdded ;

    public ArrayList<String> columns;

    public boolean compact = true;

    public int kind;

    public NewsItem2 relatedItem;


    public SubscriptionCard() {
        cardType = 68;
        // channelInfo is created here, so every instance has a Channel to fill.
        channelInfo = new Channel();
    }

    public static SubscriptionCard fromJson(JSONObject json) {
        if (json == null)
            return null;
        SubscriptionCard item = new SubscriptionCard();
        fillBase(item, json);
        String type = json.optString("type");
        // Type channel maps to kind 61 and keyword to kind 62; a missing or other type gives null.
        if(type == null || TextUtils.isEmpty(type)) {
            return null;
        }else if(TextUtils.equals("channel", type)){
            item.kind = 61;
        }else if(TextUtils.equals("keyword", type)){
            item.kind = 62;
        }else{
            return null;
        }
        JSONObject channel = json.optJSONObject("channel");
        if(channel == null){
            return null;
        }
        // Channels need fromId, name and type; keywords need only a name and leave channelId, type
        // and channelImage null.
        if(item.kind == 61){
            item.channelId = channel.optString("fromId");
            item.name = channel.optString("name");
            item.type = channel.optString("type");
            item.channelImage  = channel.optString("image");
            item.hasAdded = channel.optBoolean("has_added");
            if (isBlank(item.channelId) || isBlank(item.name) || isBlank(item.type)) {
                return null;
            }
        }else if(item.kind == 62){
            item.name = channel.optString("name");
            item.hasAdded = channel.optBoolean("has_added");
            if (isBlank(item.name)) {
                return null;
            }
        }
        // For keywords, channelInfo receives a null id and type.
        item.channelInfo.fromId = item.channelId;
        item.channelInfo.name = item.name;
        item.channelInfo.type = item.type;
        item.channelInfo.image = item.channelImage;
        // visible and compact still hold their defaults of true here, so subscribed and enabled
        // are both set to false.
        item.channelInfo.subscribed = !item.visible;
        item.channelInfo.enabled = !item.compact;
        JSONArray array = json.optJSONArray("columns");
        if(array != null){
            // columns stays null without a columns array; with one, only non-empty names from
            // object entries are kept.
            item.columns = new ArrayList<>();
            for(int i = 0; i < array.length(); i++){
                JSONObject obj = array.optJSONObject(i);
                if(obj != null) {
                    String name = obj.optString("name");
                    if (name == null || TextUtils.isEmpty(name)) {
                        continue;
                    }
                    item.columns.add(name);
                }
            }
        }

        return item;
    }

    private static boolean isBlank(String str) {
        return str == null || TextUtils.isEmpty(str);
    }
}
