/*
 * Handles a tap on a paid audio card. After checking that the holder has an item with a docId and
 * a root view, it resolves the item's channel from cache and sends a CLICK_DOC action built from
 * the item and app config. It then opens the album detail screen with a copy of the item and hands
 * the host's data source to the application singleton. Last, it marks the doc visited and recolors
 * the title as read.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.payfm.PayFmAlbumDetailActivity;

@NBSInstrumented
class PayFmClickListener implements View.OnClickListener {
    final PayFmViewHolder holder;
    final NewsListHost host;
    PayFmClickListener(PayFmViewHolder holder, NewsListHost host) {
        this.holder = holder;
        this.host = host;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        if (holder.item == null || TextUtils.isEmpty(holder.item.docId)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (holder.rootView == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        Context context = holder.rootView.getContext();
        Channel channel = ChannelManager.getInstance().getChannelFromCache(holder.item.channelFromId);
        // A channel missing from the cache yields an empty channel id in the report rather than
        // null.
        String channelId = channel != null ? channel.channelId : "";
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_DOC)
                .setCard(Card.paid_audio)
                .setChannelId(channelId)
                .setChannelFromId(holder.item.channelFromId)
                .setDocId(holder.item.docId)
                .setGroupId(AppConfig.getInstance().groupId)
                .setGroupFromId(AppConfig.getInstance().groupFromId)
                .setPage(Page.NavibarHomeActivity)
                .setImpressionId(holder.item.impId)
                .send();

        AudioItem newItem = holder.copyItem();
        // The context is cast to Activity, so a row inflated with another kind of context throws
        // ClassCastException here. Only the copy's audioSrc and docId are passed on.
        PayFmAlbumDetailActivity.launchActivity((Activity) context, newItem.audioSrc, newItem.docId);
        DataSource dataSource = host.getDataSource();
        if (dataSource != null) {
            HipuApplication.getInstance().mTempDataSource = dataSource;
        }
        //Let it know it's visited
        UserManager.getInstance().markVisited(holder.item.docId, null);
        // Recolors the title at once, so the row looks read without waiting for the next bind,
        // which reads the visited state itself.
        holder.setTitleReadState(holder.title, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
