/*
 * Drives the channel button on a theme channel header card through a channel request. On start the
 * button animates when the card sits in the app's base activity. On success it stops and the
 * returned channel is applied to the card. On failure it is reset.
 */
package unnamed;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelCommonHeaderCardView;

public class ThemeChannelHeaderListener implements ChannelCallback.Listener {
    final ThemeChannelCommonHeaderCardView owner;

    public ThemeChannelHeaderListener(ThemeChannelCommonHeaderCardView cv) {
        owner = cv;
    }

    @Override
    public void onStart() {
        // This check guards the cast to the activity below; in any other host the button is not
        // started.
        if (ThemeChannelCommonHeaderCardView.getHostContext(owner) instanceof HipuBaseAppCompatActivity) {
            ThemeChannelCommonHeaderCardView.getChannelButton(owner).start();
            HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) ThemeChannelCommonHeaderCardView.getHostContext(owner);
            NewsItem2 ni = new NewsItem2();
            ni.groupFromId = activity.currentGroupFromId;
            ni.groupId = activity.currentGroupId;
        }

    }

    @Override
    public void onSuccess(Channel ch) {
        ThemeChannelCommonHeaderCardView.getChannelButton(owner).stop();
        ThemeChannelCommonHeaderCardView.applyChannelInfo(owner, ch);
    }

    @Override
    public void onFailure() {
        ThemeChannelCommonHeaderCardView.getChannelButton(owner).reset();
    }
}
