/*
 * Shares the current news item to one of four targets from a row of buttons and logs each share.
 * The constructor wires every button to this holder. onClick maps the tapped button's id to a
 * ShareTarget, and shareTo does the work by reading newsItem, so setNewsItem has to be called
 * before any button is tapped. When the row's context is not an Activity, nothing happens, not
 * even logging.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.NewsActivity;

@NBSInstrumented
public class ShareButtonsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public View wechatButton;
    public View pengyouquanButton;
    public View qqButton;
    public View qqZoneButton;
    public NewsItem2 newsItem;

    public ShareButtonsViewHolder(View itemView) {
        super(itemView);
        pengyouquanButton = itemView.findViewById(R.id.btnPengyouquan);
        pengyouquanButton.setOnClickListener(this);

        wechatButton = itemView.findViewById(R.id.btnWechatFriends);
        wechatButton.setOnClickListener(this);

        qqButton = itemView.findViewById(R.id.btnQQFriends);
        qqButton.setOnClickListener(this);

        qqZoneButton = itemView.findViewById(R.id.btnQQZone);
        qqZoneButton.setOnClickListener(this);
    }

    public void setNewsItem(NewsItem2 newsItem) {
        this.newsItem = newsItem;
    }

    public void shareTo(ShareTarget target) {
        Context context = itemView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The share message is built from the item plus its source channel, looked up in the
            // channel cache.
            BaseShareMessage item = ShareItemWrapperFactory.wrap(newsItem,
                    ChannelManager.getInstance().getChannelFromCache(newsItem.sourceChannelId));

            // Both ids default to 0 when the hosting activity is not of the matching type.
            int pageId = 0;
            if (activity instanceof HipuBaseAppCompatActivity) {
                pageId = ((HipuBaseAppCompatActivity)activity).getPageEnumId();
            }
            int sourceType = 0;
            if (activity instanceof NewsActivity) {
                sourceType = ((NewsActivity) activity).getSourceType();
            }
            // For source types 11, 16, 17 and 30 the message is marked pending. For example, a
            // NewsActivity reporting type 16 shares a pending item, while any other activity uses
            // type 0 and never does.
            if (sourceType == 11 || sourceType == 17 || sourceType == 16
                    || sourceType == 30) {
                item.setPending(true);
            }

            // Each target calls its own share helper and reports its own code: WECHAT 1, MOMENTS
            // 9, QQ 2 and QQ_ZONE 3, each with the same fixed 115.
            switch (target) {
                case WECHAT:
                    ShareHelper.shareToWeixin(activity, item, false);
                    EventReporter.reportShare(item.shareType,
                            1, pageId,
                            115);
                    break;
                case MOMENTS:
                    ShareHelper.shareToWeixin(activity, item, true);
                    EventReporter.reportShare(item.shareType,
                            9, pageId,
                            115);
                    break;
                case QQ:
                    ShareHelper.shareToQq(activity, item);
                    EventReporter.reportShare(item.shareType,
                            2, pageId,
                            115);
                    break;
                case QQ_ZONE:
                    ShareHelper.shareToQzone(activity, item);
                    EventReporter.reportShare(item.shareType,
                            3, pageId,
                            115);
                    break;
            }

            // The realtime log is sent after the switch, tagged with the target's key and the
            // item's shareSn.
            RealtimeLogRequest request = new RealtimeLogRequest(null);
            request.reportShareDocWithSn(item.getAppPath(), item,
                    sourceType, "newsContentView", target.key, newsItem.shareSn);
            request.send();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Ids other than the four buttons are ignored, but the trace exit still runs.
        switch (v.getId()) {
            case R.id.btnPengyouquan:
                shareTo(ShareTarget.MOMENTS);
                break;
            case R.id.btnWechatFriends:
                shareTo(ShareTarget.WECHAT);
                break;
            case R.id.btnQQFriends:
                shareTo(ShareTarget.QQ);
                break;
            case R.id.btnQQZone:
                shareTo(ShareTarget.QQ_ZONE);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
