/*
 * Sets the news activity's header from a channel item; the reference is taken at construction, so
 * changes to that object before the run still show.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsActivity;

class SetCardHeaderRunnable implements Runnable {
    final WebJsBridge bridge;

    SetCardHeaderRunnable(WebJsBridge webJsBridge, NewsActivity newsActivity, ChannelItem channelItem) {
        this.bridge = webJsBridge;
        this.activity = newsActivity;
        this.card = channelItem;
    }

    public final NewsActivity activity;

    public final ChannelItem card;

    @Override
    public void run() {
        this.activity.setHeader(this.card);
    }
}
