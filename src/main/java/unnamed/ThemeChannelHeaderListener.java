package unnamed;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelCommonHeaderCardView;

/**
 * Drives the header card's channel button through start, success and failure of a channel action.
 */
public class ThemeChannelHeaderListener implements ChannelActionHelper.Listener {
    final ThemeChannelCommonHeaderCardView owner;

    public ThemeChannelHeaderListener(ThemeChannelCommonHeaderCardView cv) {
        owner = cv;
    }

    @Override
    public void onStart() {
        // The button is started only when the card's context is a HipuBaseAppCompatActivity.
        // Success and failure update it whatever the context.
        if (ThemeChannelCommonHeaderCardView.contextOf(owner) instanceof HipuBaseAppCompatActivity) {
            ThemeChannelCommonHeaderCardView.channelButtonOf(owner).start();
            HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) ThemeChannelCommonHeaderCardView.contextOf(owner);
            NewsItem2 ni = new NewsItem2();
            ni.groupFromId = activity.currentGroupFromId;
            ni.groupId = activity.currentGroupId;
        }

    }

    @Override
    public void onSuccess(Channel ch) {
        // The button shows success before the channel info is applied to the card.
        ThemeChannelCommonHeaderCardView.channelButtonOf(owner).stop();
        ThemeChannelCommonHeaderCardView.applyChannelInfoTo(owner, ch);
    }

    @Override
    public void onFailure() {
        ThemeChannelCommonHeaderCardView.channelButtonOf(owner).reset();
    }
}
