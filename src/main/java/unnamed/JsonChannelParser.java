/*
 * Turns JSON array text into a list of ChannelGroup3, returning null for empty input or when the
 * JSON cannot be read. Groups keep their array order. Each group typed "group" is listed and also
 * attached, as a ChannelGroup2 copy, to the "g181" group seen so far.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;

@NBSInstrumented
public class JsonChannelParser implements ChannelManager.ChannelListParser {
    private static final String TAG = JsonChannelParser.class.getSimpleName();

    // 频道解析
    @Override
    public LinkedList<ChannelGroup3> parseChannels(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray payload = NBSJSONArrayInstrumentation.init(json);
            int size = payload.length();
            LinkedList<ChannelGroup3> result = new LinkedList<>();
            ChannelGroup3 videoYouChanel = null;
            for (int i = 0; i < size; i++) {
                // 解析每个频道
                ChannelGroup3 group = ChannelGroup3.parseGroup(payload.getJSONObject(i));
                if (group != null) {
                    // Only groups after the "g181" entry in the array can be attached to it.
                    // Example: in [X, g181, Y], with X and Y typed "group", only Y is attached.
                    if ("g181".equals(group.fromId)) {
                        videoYouChanel = group;
                    }
                    // 频道分组为group，但是频道下面没有频道了，并且频道id不是g181则忽略，不显示
                    if ("group".equalsIgnoreCase(group.groupKind) && group.channels.isEmpty()
                            && !"g181".equals(group.fromId)) {
                        continue;
                    }
                    // 频道类型是group
                    if ("group".equalsIgnoreCase(group.type)) {
                        ChannelGroup2 group2 = ChannelGroup2.fromJson2(payload.getJSONObject(i));
                        // The copy shares the parsed group's channel list object rather than
                        // copying it.
                        group2.channels = group.channels;
                        if (videoYouChanel != null) {
                            videoYouChanel.addChannel(group2);
                        }
                    }
                    result.add(group);
                }
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            LogHelper.logError(TAG, "parse user channels failed");
        }
        return null;
    }

}
