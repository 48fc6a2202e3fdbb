/*
 * Follows the follow action on a Jike card: onStart reports a subscribe event before an unfollowed
 * card is followed, onSuccess flips the card's liked flag and updates or removes the article, and
 * onFailure resets the follow button.
 */
package unnamed;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.cardWidgets.JikeBaseCardView;

public class JikeBaseCardCallback implements ChannelCallback.Listener {
    final JikeBaseCardView view;

    public JikeBaseCardCallback(JikeBaseCardView jikeBaseCardView) {
        this.view = jikeBaseCardView;
    }

    @Override
    public void onStart() {
        // Reported only when the card is not yet liked and the context is an app base activity,
        // whose current group ids fill a new item passed to the report.
        if (!this.view.liked && (this.view.context instanceof HipuBaseAppCompatActivity)) {
            HipuBaseAppCompatActivity hipuBaseAppCompatActivity = (HipuBaseAppCompatActivity) this.view.context;
            NewsItem2 newsItem2 = new NewsItem2();
            newsItem2.groupFromId = hipuBaseAppCompatActivity.currentGroupFromId;
            newsItem2.groupId = hipuBaseAppCompatActivity.currentGroupId;
            EventReporter.reportSubscribe(this.view.thumbUpSubSource, this.view.thumbUpSource, this.view.itemData.mediaInfo, newsItem2, null, null, null);
        }
    }

    @Override
    public void onSuccess(Channel channel) {
        // Flipped before the branch, so the branch sees the new state: now liked updates the
        // article with the returned channel, now unliked removes it.
        this.view.liked = !this.view.liked;
        this.view.followButton.stop();
        if (this.view.liked) {
            this.view.updateArticle(channel);
        } else {
            JikeBaseCardView.onArticleDeleted(this.view);
        }
    }

    @Override
    public void onFailure() {
        this.view.followButton.reset();
    }
}
