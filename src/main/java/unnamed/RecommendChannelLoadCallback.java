package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;

import java.util.LinkedList;

/**
 * Fills the recommend grid with channels the user has not subscribed to. When the new-channel flag
 * is set, it may mark one of them as selected.
 */
public class RecommendChannelLoadCallback implements DataCallback {
    final GroupChannelListEditActivity activity;

    public RecommendChannelLoadCallback(GroupChannelListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(Task task) {
        RecommendResult rst = (RecommendResult) task;
        if (rst.getResult().isSuccessful() && rst.getApiResult().isSuccessful()) {
            // The loading view is hidden through runOnUiThread, so the view change happens on the
            // UI thread.
            activity.runOnUiThread(new HideLoadingRunnable(this));

            LinkedList<Channel> recommendChannels = rst.getChannels();
            if (recommendChannels != null && recommendChannels.size() > 0) {
                LinkedList<Channel> newChannels = new LinkedList<>();
                int count = 0;
                // filter channels subscribed by the user
                while (recommendChannels.size() > 0 && count < 15) {
                    Channel channel = recommendChannels.removeFirst();
                    if (!ChannelManager.getInstance().isChannelSubscribed(channel)) {
                        newChannels.add(channel);
                        count++;
                    }
                }
                if (newChannels.size() != 0) {
                    int indexToHighlight = -1;
                    if (HipuApplication.getInstance().mbHasNewUpdatedChannelFlag) {
                        String channelId = AppState.getInstance().getLastUpdatedChannelId();
                        Channel channel = ChannelManager.getInstance().getChannelFromCache(channelId);
                        if (channel != null && ChannelManager.getInstance().isChannelSubscribed(channel)) {
                            // Math.random() * 5 + 1 truncates to an index from 1 to 5.
                            indexToHighlight = (int) (Math.random() * 5 + 1);
                        }
                    }
                    // The index must leave at least one channel after it. For example, index 3
                    // needs at least 5 channels.
                    if (indexToHighlight > 0 && newChannels.size() > indexToHighlight + 1) {
                        newChannels.get(indexToHighlight).selected = true;
                    }
                    if (HipuApplication.getInstance().mbHasNewUpdatedChannelFlag) {
                        boolean hasHighlight = false;
                        for (Channel channel : newChannels) {
                            if (channel.selected) {
                                hasHighlight = true;
                                break;
                            }
                        }
                        // Fallback highlight: the 1..5 index wraps to fit any non-empty list, e.g.
                        // 4 % 3 = 1. The flag is cleared only on this path.
                        if (!hasHighlight) {
                            indexToHighlight = (int) (Math.random() * 5 + 1);
                            newChannels.get(indexToHighlight % newChannels.size()).selected = true;
                            HipuApplication.getInstance().mbHasNewUpdatedChannelFlag = false;
                        }
                    }
                    GroupChannelListEditActivity.getRecommendAdapter(activity).setChannels(newChannels);
                    // Leftover channels become pending only when some remain after taking the
                    // first 15.
                    if (recommendChannels.size() > 0) {
                        GroupChannelListEditActivity.getRecommendAdapter(activity).setPendingChannels(recommendChannels);
                    }
                    GroupChannelListEditActivity.getRecommendAdapter(activity).notifyDataSetChanged();
                    GroupChannelListEditActivity.getRecommendGridView(activity).setFocusable(false);
                    GroupChannelListEditActivity.getScrollView(activity).smoothScrollTo(0, 0);
                }
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
