/*
 * Receives the finished ChannelAddMessage for recommended words. When both its result and its
 * response succeed, it trims the channel list to an even length, stores it in
 * GlobalDataCache.recentArticles and tells the activity the words are ready. A failed task leaves
 * the cached list untouched, and cancellation does nothing.
 */
package unnamed;

import com.wellatro.news.ui.search.SearchChannelActivity;

import java.util.LinkedList;

public class RecommendDataCallback
    implements TaskListener
{

    final SearchChannelActivity activity;

    public RecommendDataCallback(SearchChannelActivity searchchannelactivity)
    {
        activity = searchchannelactivity;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onTaskFinished(Task task)
    {
        // The task is cast without a check, so this listener must be attached only to
        // ChannelAddMessage tasks.
        ChannelAddMessage message = (ChannelAddMessage)task;
        if (message.getResult().isSuccessful() && message.getResponse().isSuccessful())
        {
            LinkedList<Channel> list = message.getChannels();
            if (list != null && list.size() > 0)
            {
                // Walks at most the first 10 channels, stopping early at one whose name equals the
                // activity's target channel name.
                int i = 0;
                do
                {
                    if (i >= list.size() || i >= 10)
                    {
                        break;
                    }
                    Channel channel = list.get(i);
                    if (channel.name != null && channel.name.equals(SearchChannelActivity.getTargetChannelName(activity)))
                    {
                        break;
                    }
                    i++;
                } while (true);
            }
            // words are shown in pairs, so drop an odd last one
            if (list != null && list.size() % 2 != 0)
            {
                list.removeLast();
            }
            // A null list is stored as it is, and the activity is notified even when the list is
            // empty.
            GlobalDataCache.getInstance().recentArticles = list;
            SearchChannelActivity.onRecommendWordsReady(activity);
        }
    }
}
