package unnamed;

import android.app.Activity;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.content.NewsActivity;

/**
 * Opens the recommended article, then sends a click report for the same item.
 */
class WeMediaArticleClickListener implements ItemHolder.OnItemClickListener {
    final WeMediaAdapter adapter;
    final RecommendCard.RecommendItem item;
    WeMediaArticleClickListener(WeMediaAdapter adapter, final RecommendCard.RecommendItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onItemClick() {
        // adapter.context is cast to Activity, so it throws ClassCastException for any other
        // Context.
        NewsActivity.launchActivity((Activity) adapter.context, item.docId, 0, 0, null, null, null, null, item.impId, NewsItem2.ContentType.News, -1, 0);
        Channel channel = ChannelManager.getInstance().getChannelFromCache(item.channelFromId);
        // If the channel is not cached, an empty id is reported instead of null.
        String channelId = channel != null ? channel.channelId : "";
        // The report is sent after the launch call returns.
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_DOC)
                .setPage(Page.NavibarHomeActivity)
                .setCard(Card.relatedArticleList)
                .setChannelFromId(item.channelFromId)
                .setChannelId(channelId)
                .setDocId(item.docId)
                .setGroupFromId(AppConfig.getInstance().groupFromId)
                .setGroupId(AppConfig.getInstance().groupId)
                .setImpressionId(item.impId)
                .send();
    }
}
