/*
 * Receives the result of a channel detail request and pushes the channels, or null on failure or
 * cancel, into a RecommendChannelListView.
 */
package unnamed;

import com.wellatro.news.ui.newslist.RecommendChannelListView;

import java.util.List;

public class RecommendChannelCallback implements TaskListener {
    final RecommendChannelListView listView;

    @Override
    public void onCancel() {
        listView.setNewsData(null);
    }

    @Override
    public void onTaskFinished(Task task) {
        // The finished task must be a ChannelDetailRequest; anything else throws
        // ClassCastException.
        ChannelDetailRequest channelDataResult = (ChannelDetailRequest) task;
        if (channelDataResult.getResult().isSuccessful() && channelDataResult.getApiResult().isSuccessful()) {
            List<Channel> list = channelDataResult.getChannels();
            // A successful response with a null list changes nothing in the view, unlike a
            // failure, which clears it.
            if (list != null) {
                // The pending flag is set before the data is handed over.
                RecommendChannelListView.setPendingLoad(listView, true);
                listView.setNewsData(list);
            }
        } else {
            listView.setNewsData(null);
        }
    }

    public RecommendChannelCallback(RecommendChannelListView instance) {
        listView = instance;
    }
}
