/*
 * Parses a list of channels, each a name and source id pair, on top of the article fields. It
 * returns null unless at least one complete pair is found.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelList extends ArticleItem {
    public ArrayList<ChannelInfo> channels = null;

    /**
     * One channel entry; both fields start as empty strings and the parser sets them together.
     */
    public static class ChannelInfo implements Serializable {
        protected String fromId = "";
        protected String name = "";

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setFromId(String fromId) {
            this.fromId = fromId;
        }

        public String getFromId() {
            return fromId;
        }
    }

    /**
     * Package-private, so outside the package instances come only from parseChannelList.
     */
    ChannelList() {
        type = 116;
    }

    public static ChannelList parseChannelList(JSONObject json) {
        int i = 0;
        if (json == null) {
            return null;
        }
        ChannelList channelList = new ChannelList();
        ArticleItem.fillArticleFields(channelList, json);
        JSONArray channelArray = json.optJSONArray("channels");
        if (channelArray != null) {
            ArrayList<ChannelInfo> list = new ArrayList<>();
            int length = channelArray.length();
            // An empty array is rejected at once; a missing array is rejected by the size check
            // below.
            if (length < 1) {
                return null;
            }
            while (i < length) {
                JSONObject item = channelArray.optJSONObject(i);
                if (item != null) {
                    ChannelInfo channelInfo = new ChannelInfo();
                    String name = item.optString("name");
                    // The key here is the lowercase "fromid".
                    String fromId = item.optString("fromid");
                    // Entries missing either value are dropped. For example, three entries of
                    // which one lacks a name give a list of two.
                    if (!(TextUtils.isEmpty(name) || TextUtils.isEmpty(fromId))) {
                        channelInfo.setName(name);
                        channelInfo.setFromId(fromId);
                        list.add(channelInfo);
                    }
                }
                i++;
            }
            channelList.channels = list;
        }
        if (channelList.channels == null || channelList.channels.size() < 1) {
            return null;
        }
        return channelList;
    }
}
