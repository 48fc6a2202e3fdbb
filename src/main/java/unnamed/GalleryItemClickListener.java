/*
 * Handles a tap on one item of the gallery strip. It reports the click to realtime logging and
 * analytics, stores the list host's data source on the application when there is one, opens the
 * news activity for the item, and then sends a CLICK_DOC action report. The item is fixed when the
 * listener is created, not looked up by position at click time.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.newslist.cardWidgets.GalleryStripCardView;

@NBSInstrumented
public class GalleryItemClickListener implements View.OnClickListener {
    final GalleryStripCardView.GalleryAdapter.GalleryViewHolder holder;
    /**
     * Document bound with the view holder; every id and log field read on click comes from it.
     */
    final NewsItem2 item;

    public GalleryItemClickListener(GalleryStripCardView.GalleryAdapter.GalleryViewHolder galleryViewHolder, NewsItem2 newsItem2) {
        this.holder = galleryViewHolder;
        this.item = newsItem2;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
        realtimeLogRequest.reportCardClick(this.item.id, this.item.contentType, this.item.impId, this.item.sourceId);
        realtimeLogRequest.dispatch();
        ContentValues contentValues = new ContentValues();
        contentValues.put("docId", this.item.id);
        AnalyticsHelper.trackEvent(this.holder.adapter.cardView.getContext(), "clickGalleryCard");
        DataSource dataSource = this.holder.adapter.cardView.listHost.getDataSource();
        // A null data source leaves any value stored on the application earlier in place.
        if (dataSource != null) {
            HipuApplication.getInstance().mTempDataSource = dataSource;
        }
        Intent intent = new Intent(this.holder.adapter.cardView.getContext(), NewsActivity.class);
        intent.putExtra("docid", this.item.id);
        intent.putExtra("impid", this.item.impId);
        intent.putExtra("logmeta", this.item.logMeta);
        intent.putExtra("source_type", this.holder.adapter.cardView.listHost.getSourceType());
        this.holder.adapter.cardView.getContext().startActivity(intent);
        // Sent after the activity start. The page id comes from the context only when it
        // implements PageEnumSource, otherwise 0, and the report is tagged with dtype "expanded".
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_DOC).page(this.holder.adapter.cardView.getContext() instanceof PageEnumSource ? ((PageEnumSource) this.holder.adapter.cardView.getContext()).getPageEnumId() : 0).setSourceType(51).setSource(this.item.sourceId).setDocId(this.item.id).putContext("dtype", "expanded").send();
        NBSEventTraceEngine.onClickEventExit();
    }
}
