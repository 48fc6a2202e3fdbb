package unnamed;

import com.wellatro.news.ui.navibar.SearchChannelForGroupActivity;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelHintLoadCallback
  implements TaskListener
{
  final SearchChannelForGroupActivity activity;
  
  public ChannelHintLoadCallback(SearchChannelForGroupActivity activity)
  {
    this.activity = activity;
  }
  
  public void onCancel() {}
  
  /**
   * The task is removed from the activity's list first, whatever its type or outcome; only a
   * LikeTask with code 0 updates the hints.
   */
  public void onTaskFinished(Task task)
  {
    activity.removeTaskFromList(task);
    if (((task instanceof LikeTask)) && (task.getResult().getCode() == 0))
    {
      CopyOnWriteArrayList<Channel> channels = ((LikeTask)task).getChannels();
      // Hints are cleared even when the result holds no channels, which leaves an empty list.
      SearchChannelForGroupActivity.getHintChannels(activity).clear();
      if (channels != null)
      {
        Iterator<Channel> iterator = channels.iterator();
        while (iterator.hasNext())
        {
          Channel channel = iterator.next();
          // Channels already subscribed are left out, and the ones kept are marked unselected.
          if (!ChannelManager.getInstance().isChannelSubscribed(channel))
          {
            channel.selected = false;
            SearchChannelForGroupActivity.getHintChannels(activity).add(channel);
          }
        }
      }
      if ((!SearchChannelForGroupActivity.getHintChannels(activity).isEmpty()) && (SearchChannelForGroupActivity.getHeaderTitleView(activity) != null))
      {
        // When the first hint matches the typed text, ignoring case, the header is removed;
        // otherwise it is added if absent, with the same adapter detach and reattach.
        if (SearchChannelForGroupActivity.getHintChannels(activity).get(0).name.equalsIgnoreCase(SearchChannelForGroupActivity.getHeaderTitleView(activity).getText().toString()))
        {
          SearchChannelForGroupActivity.getHintListView(activity).removeHeaderView(SearchChannelForGroupActivity.getHeaderView(activity));
          SearchChannelForGroupActivity.getHintListView(activity).requestLayout();
        }
        else if (SearchChannelForGroupActivity.getHintListView(activity).getHeaderViewsCount() == 0)
        {
          SearchChannelForGroupActivity.getHintListView(activity).setAdapter(null);
          SearchChannelForGroupActivity.getHintListView(activity).addHeaderView(SearchChannelForGroupActivity.getHeaderView(activity));
          SearchChannelForGroupActivity.getHintListView(activity).setAdapter(SearchChannelForGroupActivity.getHintAdapter(activity));
          SearchChannelForGroupActivity.getHintListView(activity).requestLayout();
        }
      }
      SearchChannelForGroupActivity.getHintAdapter(activity).notifyDataSetChanged();
    }
  }
}
