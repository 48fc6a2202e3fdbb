/*
 * When related-video items finish loading, passes the content view's current related-video list to
 * the activity's ad listener, if one is set. The callback's own list argument is not read.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsActivity;

import java.util.ArrayList;

public class RelatedVideoListener implements CommentAdapter.OnItemsLoadedListener {
    final NewsActivity activity;

    public RelatedVideoListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemsLoaded(ArrayList<NewsItem2> relatedVideo) {
        // 相关视频item回调
        if (this.activity.adListener != null) {
            this.activity.adListener.onRelatedVideos(this.activity.mContentView.getRelatedVideo());
        }
    }
}
