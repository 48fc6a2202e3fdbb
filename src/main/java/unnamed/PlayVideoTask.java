/*
 * Starts the video player activity for a URL. When a news item is present, its document id and
 * image URL go along as the thumbnail. Otherwise both are passed as null.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.news.ui.content.VideoPlayActivity;

class PlayVideoTask implements Runnable {

    //region Constructor
    PlayVideoTask(NewsJsBridge parent, NewsItem2 news, Activity activity, String url) {
        this.parent = parent;
        this.news = news;
        this.activity = activity;
        this.url = url;
    }
    //endregion

    final NewsJsBridge parent;
    final NewsItem2 news;
    final Activity activity;
    final String url;

    @Override
    public void run() {

        String docId = null;
        String thumbImageUrl = null;
        if (news != null) {
            docId = news.docId;
            thumbImageUrl = news.imageUrl;
        }
        VideoPlayActivity.playVideo(activity, url, docId, thumbImageUrl);

    }
}
