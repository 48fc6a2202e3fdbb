/*
 * Lists channel cards for the channel group with id "g181". init fills newsItems either from the
 * passed list, keeping only WeMediaCard entries, or from ChannelManager's cached special channels.
 * fetchNews requests the full media channel list, and ChannelListCallback then replaces both
 * cachedChannels and newsItems.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LocalChannelNewsList extends DataSource {
    private static String TAG = LocalChannelNewsList.class.getSimpleName();
    /**
     * Written by ChannelListCallback, which clears and refills it on each successful response.
     */
    LinkedList<WeMediaCard> cachedChannels = new LinkedList<WeMediaCard>();
    boolean initialized = false;

    public LocalChannelNewsList(String gi, String fi, String iId, String fiId) {
        super(gi, fi, iId, fiId);
    }

    @Override
    protected void fetchNews(int start, int count, boolean isClear) {
        UserApi.JsonCallback callback = new ChannelListCallback(this);
        String groupId;
        ChannelGroup3 gp = GlobalDataCache.getInstance().getUserData().findChannelById("g181");
        // Falls back to "-994" when the group is missing or its id is empty, so the request always
        // carries a group id.
        if (gp != null && !TextUtils.isEmpty(gp.groupId))
            groupId = gp.groupId;
        else
            groupId = "-994";

        // The start and count arguments are not used; -1 is sent for both range bounds.
        UserApi.fetchUserChannels(groupId,
                "media",
                -1, -1, true, callback);
    }

    @Override
    public void init(FetchCallback callback, ArrayList<NewsItem2> newsList) {
        setFetchCallback(callback);
        // Cleared in place rather than replaced, so newsItems must be non-null before init and the
        // same list object stays shared.
        newsItems.clear();
        if (newsList != null && newsList.size() > 0) {
            for (NewsItem2 ni: newsList) {
                if (ni instanceof WeMediaCard)
                    newsItems.add(ni);
            }
        } else
            initNewsListFromCache2();
    }

    @Override
    public int getListType() {
        return 28;
    }

    public void initNewsListFromCache2() {
        ChannelManager igm = ChannelManager.getInstance();
        List<Channel> channel = igm.getSpecialChannels("g181");
        // With no special channels cached, only an error is logged and the list stays empty.
        if (channel == null || channel.size()<1) {
            LogHelper.logError(TAG, "initNewsListFromCache():channel == null");
        } else {
            for (Channel ch: channel) {
                WeMediaCard wmc = new WeMediaCard();
                wmc.channel = ch;
                newsItems.add(wmc);
            }
        }
    }

    @Override
    public void refresh() {
        if (initialized) {

        }
    }
}
