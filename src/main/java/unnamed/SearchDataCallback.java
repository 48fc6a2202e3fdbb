/*
 * Refills the activity's suggestion list when a LikeTask finishes. Each returned channel is marked
 * selected when ChannelManager reports it subscribed, and the suggest adapter then gets the list
 * together with the text now in the search box. Every finished task is first removed from the
 * activity's task list; other task types change nothing more.
 */
package unnamed;

import com.wellatro.news.ui.search.SearchChannelActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public class SearchDataCallback
    implements TaskListener
{

    final SearchChannelActivity activity;

    public SearchDataCallback(SearchChannelActivity searchchannelactivity)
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
        activity.removeTaskFromList(task);
        if (task instanceof LikeTask)
        {
            CopyOnWriteArrayList<Channel> list = ((LikeTask)task).getChannels();
            // Cleared before the null check, so a null result empties the suggestions shown.
            SearchChannelActivity.getSuggestChannels(activity).clear();
            if (list != null)
            {
                for (Channel channel : list)
                {
                    channel.selected = ChannelManager.getInstance().isChannelSubscribed(channel);
                    SearchChannelActivity.getSuggestChannels(activity).add(channel);
                }

            }
            SearchChannelActivity.getSuggestAdapter(activity).setData(SearchChannelActivity.getSuggestChannels(activity), SearchChannelActivity.getSearchEdit(activity).getText().toString());
        }
    }
}
