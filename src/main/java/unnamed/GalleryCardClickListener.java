/*
 * Handles a tap on one page of a gallery card's image pager. It looks up the document at the
 * stored page position, reports the click to realtime logging, analytics and the list host's
 * exposure tracking, stores the host's data source on the application, then opens the news
 * activity for that document.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.newslist.cardWidgets.GalleryCardView;

@NBSInstrumented
public class GalleryCardClickListener implements View.OnClickListener {
    final GalleryCardView.ImagePagerAdapter holder;
    /**
     * Index passed to getDocument on each click; it is fixed when the listener is made for a page.
     */
    final int position;

    public GalleryCardClickListener(GalleryCardView.ImagePagerAdapter imagePagerAdapter, int position) {
        this.holder = imagePagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NewsItem2 item = GalleryCardView.getData(this.holder.cardView).getDocument(this.position);
        // A position with no document ends the click after closing the trace, with no logging and
        // no navigation.
        if (item == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
        realtimeLogRequest.reportCardClick(item.id, item.contentType, item.impId, item.sourceId);
        realtimeLogRequest.dispatch();
        ContentValues contentValues = new ContentValues();
        contentValues.put("docId", item.id);
        AnalyticsHelper.trackEvent(GalleryCardView.getViewContext(this.holder.cardView), "clickGalleryCard");
        this.holder.cardView.listHost.reportExposure(item);
        DataSource dataSource = this.holder.cardView.listHost.getDataSource();
        // A null data source leaves any value stored on the application earlier in place.
        if (dataSource != null) {
            HipuApplication.getInstance().mTempDataSource = dataSource;
        }
        // The intent carries the document id, impression id, log metadata and the host's source
        // type as extras.
        Intent intent = new Intent(GalleryCardView.getViewContext(this.holder.cardView), NewsActivity.class);
        intent.putExtra("docid", item.id);
        intent.putExtra("impid", item.impId);
        intent.putExtra("logmeta", item.logMeta);
        intent.putExtra("source_type", this.holder.cardView.listHost.getSourceType());
        GalleryCardView.getViewContext(this.holder.cardView).startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
