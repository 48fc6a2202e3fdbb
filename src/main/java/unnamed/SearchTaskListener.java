/*
 * Turns a finished like-search task into the result list of the channel search screen. Every
 * finished task is first dropped from the activity's task list; only a LikeTask with result code 0
 * then rebuilds and submits the results, so other tasks and failures leave the list as it was.
 */
package unnamed;

import com.wellatro.news.interest.SearchChannelForInterestActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public class SearchTaskListener implements TaskListener {


    @Override
    public void onTaskFinished(Task task) {
        activity.removeTaskFromList(task);
        if (task instanceof LikeTask && task.getResult().getCode() == 0) {
            CopyOnWriteArrayList<Channel> channels = ((LikeTask) task).getChannels();
            // Results are cleared before filling, so a successful task with null channels shows an
            // empty list.
            SearchChannelForInterestActivity.getResults(activity).clear();
            if (channels != null) {
                for (Channel channel : channels) {
                    // Subscribed channels, media channels and excluded ones are dropped; kept ones
                    // start unselected.
                    if (!ChannelManager.getInstance().isChannelSubscribed(channel)
                            && !Channel.isMediaChannel(channel)
                            && !SearchChannelForInterestActivity.isExcluded(activity, channel)) {
                        channel.selected = false;
                        SearchChannelForInterestActivity.getResults(activity).add(channel);
                    }
                }
            }
            SearchChannelForInterestActivity.getAdapter(activity).submitList(SearchChannelForInterestActivity.getResults(activity));
        }
    }

    @Override
    public void onCancel() {

    }

    final SearchChannelForInterestActivity activity;

    public SearchTaskListener(SearchChannelForInterestActivity activity) {
        this.activity = activity;
    }
}
