/*
 * Handles a tap on a related-news row. It reads what RelatedNewsViewHolder.bind stored in its
 * owner, logs the open through three reporting paths and then starts NewsActivity for that
 * document. The listener keeps no state of its own beyond the owner, so it always acts on the item
 * the holder was last bound to.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.NewsActivity;

@NBSInstrumented
class RelatedNewsClickListener implements View.OnClickListener {
    final RelatedNewsViewHolder owner;

    RelatedNewsClickListener(RelatedNewsViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Context context = owner.titleView.getContext();
        // The early return still calls the exit hook, so the trace enter and exit stay paired.
        if (context == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        ContentValues extraValues = new ContentValues();
        if (!TextUtils.isEmpty(owner.newsItem.logMeta)) {
            extraValues.put("logmeta", owner.newsItem.logMeta);
        }
        if (!TextUtils.isEmpty(owner.newsItem.impId)) {
            extraValues.put("impid", owner.newsItem.impId);
        }
        String docId = owner.newsItem.docId;
        extraValues.put("itemid", docId);
        extraValues.put("docId", docId);
        extraValues.put("documentRecommendDisplayType", owner.getDisplayType());

        if (owner.fromPush) {
            extraValues.put("click_source", "from_push");
        }

        // A context that does not implement PageEnumSource reports page id 0.
        int pageEnumId = (context instanceof PageEnumSource) ?
                ((PageEnumSource) context).getPageEnumId() : 0;
        RealtimeLogRequest request = new RealtimeLogRequest(null);
        request.reportDocActionTyped("openDoc", owner.channelId, owner.newsItem, 0,
                "relatedNews", "news");
        request.send();

        EventReporter.reportAction(pageEnumId, owner.newsItem, 7, null, extraValues, 104,
                CommonBusinessModule.getInstance().groupId,
                CommonBusinessModule.getInstance().groupFromId);

        AnalyticsHelper.trackEvent(owner.itemView.getContext(),
                "bottom_channel_news_click");

        // The intent is started only after the realtime log, the action report and the analytics
        // event have all been issued.
        Intent intent = new Intent(context, NewsActivity.class);
        if (owner.newsItem.mType != 0) {
            intent.putExtra("mtype", owner.newsItem.mType);
        }
        intent.putExtra("logmeta", owner.newsItem.logMeta);
        intent.putExtra("impid", owner.newsItem.impId);
        intent.putExtra("source_type", 7);
        intent.putExtra("docid", owner.newsItem.docId);
        intent.putExtra("ctype", owner.newsItem.contentType);
        intent.putExtra("mtype", owner.newsItem.mType);
        intent.putExtra("actionSrc", "relatedNews");
        intent.putExtra("trans_info", owner.newsItem.transInfo);
        // "video_live" is true exactly when the item is a VideoCard2. Gallery items also get a
        // fixed page type and display type 41.
        intent.putExtra("video_live", owner.newsItem instanceof VideoCard2);
        if (owner.newsItem instanceof GalleryNewsItem) {
            intent.putExtra("pageType", NewsItem2.ContentType.PictureGallery);
            intent.putExtra("displayType", 41);
        }
        context.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
