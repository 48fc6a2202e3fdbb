/*
 * Keeps two saved, newest-first search-history lists: one for type 1 and one shared by every other
 * type. addToHistory loads a list through loadHistory, removes or merges entries with the same
 * name, trims the rest, puts the new channel first and saves the list under historyKey.
 * openChannel chooses where to go from the channel's type, its id and whether a keyword is given.
 * It reports the pending channel name and the action source through an optional ActionCallback.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchHistoryHelper {


    public static String LAST_PENDING_CHANNEL_NAME_KEY = "lastPendingChannelName";
    public static String ACTION_SOURCE_KEY = "actionSource";

    public static void addToHistory(Channel channel, int type) {
        if (channel == null) {
            return;
        }
        // With limit 10, entries of other names pass while count runs 0 to 8, so 9 are kept and
        // later ones are removed; the new channel makes 10. Same-name media entries are kept
        // without being counted.
        int limit = type == 1 ? 10 : 20;
        //重新包装一下添加到历史记录里面的channel,看看是什么情况
        if (!TextUtils.isEmpty(channel.name) && channel.type == null) {
            Channel cacheChannel = ChannelManager.getInstance().getChannelWithDefaultGroup(channel.name);
            if (cacheChannel != null && !Channel.isMediaChannel(cacheChannel) && !Channel.isKstockChannel(cacheChannel)) {
                channel = cacheChannel;
            }
        }
        List<Channel> channels = loadHistory(type);
        int count = 0;
        for (Iterator<Channel> iterator = channels.iterator(); iterator.hasNext(); ) {
            Channel item = iterator.next();
            // For entries with the same name, an identical type drops the old copy. A media type
            // on either side keeps both. Any other type difference merges the two through
            // mergeChannel and drops the old copy.
            if (item.name != null && item.name.equals(channel.name)) {
                if (TextUtils.equals(channel.type, item.type)) {
                    iterator.remove();
                } else if (TextUtils.equals(channel.type, "media") || TextUtils.equals(item.type, "media")) {
                    //Do nothing
                } else {
                    channel = mergeChannel(item, channel);
                    iterator.remove();
                }
            } else {
                if (count > limit - 2) {
                    iterator.remove();
                } else {
                    count++;
                }
            }
        }
        channels.add(0, channel);
        ObjectStore.save(channels, historyKey(type));
    }

    public static List<Channel> loadHistory(int type) {
        Object object = null;
        try {
            // A failed load falls back to an empty list, and so does a stored object that is not
            // an ArrayList, null included.
            object = ObjectStore.load(historyKey(type));
        } catch (Exception ex) {
            object = new ArrayList<>();
            ex.printStackTrace();
        }

        List<Channel> channels = null;
        if (object instanceof ArrayList) {
            channels = (ArrayList<Channel>) object;
        }
        if (channels == null) {
            channels = new ArrayList<>();
        }
        return channels;
    }

    public static String historyKey(int type) {
        return FileUtil.getBasePath() + (type == 1 ? "/saved_search_history" : "/saved_search_stock");
    }

    public static Channel mergeChannel(Channel historyChannel, Channel newChannel) {
        // The old entry wins only when its type is non-null and differs from the new one. For
        // example, old "stock" with new null returns the old entry, while old null with new
        // "stock" returns the new one.
        if (!TextUtils.equals(historyChannel.type, newChannel.type) && historyChannel.type != null) {
            return historyChannel;
        }
        return newChannel;
    }

    public static void openChannel(Channel channel, boolean eraseIt,
                                   Activity activity, String keyword, ActionCallback callback) {
        if (channel == null) {
            return;
        }
        if (callback != null) {
            // The pending name is cleared first and set again below: always for plain channels,
            // and for media channels only when they are not subscribed.
            callback.onAction(LAST_PENDING_CHANNEL_NAME_KEY, null);
        }
        if (channel.enabled) {
            // An enabled channel is never erased, whatever the caller passed.
            eraseIt = false;
        }
        if ("url_channel".equalsIgnoreCase(channel.type) && !TextUtils.isEmpty(channel.url)) {
            // The header parameter is joined with "&" when the URL already has a query and with
            // "?" otherwise, so "a?b=1" becomes "a?b=1&header=2".
            HipuWebViewActivity.launchActivity(activity, channel.url.contains("?") ? (channel.url + "&header=2") : (channel.url + "?header=2"), "transparent", "", null, null);
        } else if (Channel.isMediaChannel(channel)) {
            if (!ChannelManager.getInstance().isChannelSubscribed(channel)) {
                String name = channel.name;
                if (callback != null) {
                    callback.onAction(LAST_PENDING_CHANNEL_NAME_KEY, name);
                }
            }
            String url = ChannelStorage.buildChannelUrl(channel);
            if (!TextUtils.isEmpty(url)) {
                HipuWebViewActivity.launchActivity(activity, url, "transparent", "", null, null);
            }
        } else {
            String name = channel.name;
            if (callback != null) {
                callback.onAction(LAST_PENDING_CHANNEL_NAME_KEY, name);
            }
            // Without a channel id, the keyword chooses the launch form and non-normal channels
            // open the booked-channel screen. With an id, the content list opens with 1 in place
            // of 4, and no keyword or erase flag is passed.
            if (TextUtils.isEmpty(channel.channelId)) {
                if (TextUtils.isEmpty(keyword)) {
                    if (!ChannelManager.isNormalChannel(channel)) {
                        BookedChannelContentActivity.launch(activity, channel, 4);
                    } else {
                        ContentListActivity.launchForSearch(activity, channel, 4, channel.name, eraseIt);
                    }
                } else {
                    if (!ChannelManager.isNormalChannel(channel)) {
                        BookedChannelContentActivity.launch(activity, channel, channel.name, 4,
                                false, null, false, true, true, keyword, false);
                    } else {
                        ContentListActivity.launchForSearch(activity, channel, 4, channel.name, eraseIt, keyword);
                    }
                    if (callback != null) {
                        callback.onAction(ACTION_SOURCE_KEY, null);
                    }
                }
            } else {
                ContentListActivity.launchForSearch(activity, channel, 1, channel.name);
            }
        }
    }

    public interface ActionCallback {
        void onAction(String name, String value);
    }
}
