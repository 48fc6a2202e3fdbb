/*
 * Parses a channel group (type 124): the shared base fields, a description and a list of channels,
 * each built by Channel.fromJson from one array element.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelGroup4 extends NewsItem2 implements Serializable{
    private String description;
    private List<Channel> channels;

    public String getDescription() {
        return this.description;
    }

    public List<Channel> getChannels() {
        return this.channels;
    }

    public ChannelGroup4(){
        type=124;
    }

    public static ChannelGroup4 parseChannelGroup(JSONObject json) {
        if (json == null) {
            return null;
        }
        ChannelGroup4 channelGroup4 = new ChannelGroup4();
        NewsItem2.fillBaseFields(channelGroup4, json);
        channelGroup4.description = json.optString("description");
        // Without a "channels" array the list stays null, so callers of getChannels must handle
        // null. An empty array gives an empty list.
        JSONArray channelArray = json.optJSONArray("channels");
        if (channelArray != null) {
            int length = channelArray.length();
            channelGroup4.channels = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                JSONObject channelJson = channelArray.optJSONObject(i);
                // Elements that are not JSON objects are skipped, so the list can be shorter than
                // the array.
                if (channelJson != null) {
                    channelGroup4.channels.add(Channel.fromJson(channelJson));
                }
            }
        }
        return channelGroup4;
    }
}
