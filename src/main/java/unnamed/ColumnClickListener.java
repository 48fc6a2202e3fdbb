/*
 * Handles a tap on a column card. The tap proceeds only if the holder has an item with a docId and
 * a root view. It then reports the card click and an analytics event, lets the host record
 * exposure, and opens the article screen with the item's ids and the host's channel id. Finally it
 * hands the host's data source to the application singleton. Every exit path calls the trace
 * engine's exit hook to balance the enter call.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.content.NewsActivity;

@NBSInstrumented
class ColumnClickListener implements View.OnClickListener {
    final ColumnViewHolder holder;
    final NewsListHost host;
    ColumnClickListener(ColumnViewHolder holder, NewsListHost host) {
        this.holder = holder;
        this.host = host;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Items without a docId are ignored because the article screen is opened by docId.
        if (holder.item == null || TextUtils.isEmpty(holder.item.docId)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (holder.rootView == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        Context context = holder.rootView.getContext();
        ActionTracker tracker = new ActionTracker(null);
        tracker.reportCardClick(holder.item.docId, holder.item.channelId, holder.item.impId, holder.item.sourceInfo);
        tracker.report();
        ContentValues values = new ContentValues();
        values.put("docId", holder.item.docId);
        AnalyticsHelper.trackEvent(v.getContext(), "clickColumnCard");

        // The host reports the click before the article is started.
        host.reportExposure(holder.item);

        // start the NewsActivity
        Intent intent = new Intent(context, NewsActivity.class);
        // source_type is fixed at 1 here. The channelid extra comes from the host, while the click
        // report above uses the item's own channelId.
        intent.putExtra("logmeta", holder.item.logMeta);
        intent.putExtra("impid", holder.item.impId);
        intent.putExtra("source_type", 1);
        intent.putExtra("docid", holder.item.docId);
        intent.putExtra("channelid", host.getChannelId());
        context.startActivity(intent);
        DataSource dataSource = host.getDataSource();
        // A null data source leaves whatever was stored earlier in place.
        if (dataSource != null) {
            HipuApplication.getInstance().mTempDataSource = dataSource;
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
