/*
 * Saves, reloads and deletes the item list of a cached channel as one file per channel, named by
 * its channelId, under the storage root's channelsv3 directory. It also builds the hybrid page URL
 * for a channel. The file operations first look up the channel in the ChannelManager cache, and an
 * id that is not cached does nothing.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ChannelStorage {
    static String CHANNEL_URL_PREFIX = "http://m.news.example/hybrid/main/channel?id=";

    public static void saveChannelList(String channelId, boolean save) {
        Channel tempChannelInfo = ChannelManager.getInstance().getChannelFromCache(channelId);
        if(tempChannelInfo != null) {
            // Writes when forced or when at least one item exists, but only while the loaded flag
            // is set. The flag is cleared before writing, so repeated calls do not write again
            // until something sets loaded back to true.
            if((save || (tempChannelInfo.items != null && tempChannelInfo.items.size() >= 1))) {
                if(tempChannelInfo.loaded) {
                    tempChannelInfo.loaded = false;

                    String saveDir = FileUtil.getStorageRoot() + "/channelsv3";
                    File pathDir = new File(saveDir);
                    if(!pathDir.exists()) {
                        pathDir.mkdirs();
                    }

                    // The file is named by the cached channel's own channelId, not by the id that
                    // was passed in.
                    String savePath = saveDir + "/" + tempChannelInfo.channelId;
                    ObjectStore.save(tempChannelInfo.items, savePath);
                }
            }
        }
    }

    public static void loadChannelList(String channelId) {
        Channel info = ChannelManager.getInstance().getChannelFromCache(channelId);

        if(info != null && !TextUtils.isEmpty(info.channelId)) {
            Object object = ObjectStore.load(FileUtil.getStorageRoot() + "/channelsv3" + "/" + info.channelId);
            try {
                // A stored object that is not a list throws ClassCastException, which is ignored
                // and leaves the old items. A null load casts fine and sets items to null.
                info.items = (ArrayList) object;
            } catch (ClassCastException ignored) {
            }

            // Ensures callers always get a list after loading, even when nothing was stored.
            if(info.items == null) {
                info.items = new ArrayList<>();
            }
        }
    }



    public static void deleteChannelList(String channelId) {
        Channel channel = ChannelManager.getInstance().getChannelFromCache(channelId);
        if(channel != null) {
            String rmPath = FileUtil.getStorageRoot() + "/channelsv3" + "/" + channel.channelId;
            File file = new File(rmPath);

            try {
                if(file.exists()) {
                    // A failed delete is ignored, and a file that does not exist is skipped.
                    file.delete();
                }
            } catch (Exception ignored) {

            }
        }
    }

    // 根据 channel 构造 URL，fromId 为空时返回 null
    public static String buildChannelUrl(Channel channel) {
        String name = channel.name;
        String fromid = channel.fromId;
        String cover = channel.image;
        String summary = channel.summary;
        String url = null;

        if (!TextUtils.isEmpty(fromid)) {
            // The URL id is the cached root channel's channelId when one exists; otherwise the
            // fromId itself is used.
            Channel rootChannelInfo = ChannelManager.getInstance().getChannelFromCache(fromid);
            String channelId = fromid;
            if (rootChannelInfo != null && !TextUtils.isEmpty(rootChannelInfo.channelId)) {
                channelId = rootChannelInfo.channelId;
            }

            String p_name = null;
            try {
                // Null or empty values are passed through unencoded, so a null becomes the text
                // "null" when concatenated. Example: the name "a b" encodes to "a+b".
                p_name = TextUtils.isEmpty(name) ? name :URLEncoder.encode(name, "UTF-8");
            }
            catch (UnsupportedEncodingException e) {

            }

            String p_cover = null;
            try {
                p_cover = TextUtils.isEmpty(cover) ? cover :URLEncoder.encode(cover, "UTF-8");
            }
            catch (UnsupportedEncodingException e) {

            }

            String p_summary = null;
            try {
                p_summary = TextUtils.isEmpty(summary) ? summary :URLEncoder.encode(summary, "UTF-8");
            }
            catch (UnsupportedEncodingException e) {
            }

            // Example: fromId "x" not cached, name "a b", cover and summary null gives the prefix
            // + "x&name=a+b&cover=null&summary=null".
            url = CHANNEL_URL_PREFIX + channelId + "&name=" +p_name + "&cover=" + p_cover  + "&summary=" + p_summary;
        }

        return url;
    }
}
