/*
 * Turns a like tap in the share popup into the activity's like action, passing null as the clicked
 * view.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsActivity;

public class LikeActionListener implements SharePopup.ShareLikeListener {
    final NewsActivity activity;

    public LikeActionListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareLike() {
        this.activity.onLikeClicked(null);
    }
}
