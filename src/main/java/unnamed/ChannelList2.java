/*
 * Parses a card that holds a list of channels, with card type 72, from JSON. fromJson first fills
 * the shared card fields. It then adds each entry of the channels array that parses to a non-null
 * Channel.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelList2 extends NewsItem2 implements Serializable {
    private List<Channel> channels = new ArrayList();

    public ChannelList2() {
        this.cardType = 72;
    }

    public static ChannelList2 fromJson(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        ChannelList2 channelList = new ChannelList2();
        fillFromJson(channelList, jSONObject);
        try {
            JSONArray jSONArray = jSONObject.optJSONArray("channels");
            if (jSONArray != null && jSONArray.length() > 0) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject channelObj = jSONArray.getJSONObject(i);
                    if (channelObj != null) {
                        Channel channel = Channel.fromJson(channelObj);
                        if (channel != null) {
                            channelList.channels.add(channel);
                        }
                    }
                }
            }
            // Fewer than 15 parsed channels makes the whole card null, and this includes a missing
            // or empty array. The recommend adapter always shows 15 channels at a time.
            if (channelList.channels.size() < 15) {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channelList;
    }

    public List<Channel> getChannels() {
        return channels;
    }
}
