/*
 * Opens a keyword list or a channel when an entry on a hot search card is tapped. The tapped
 * view's tag is copied into a new Channel; an empty channel id means the name is used as a
 * keyword, a non-empty one opens that channel. It then reports the channel click with the card
 * header and action source, and logs an analytics event.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.ChannelRouterActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.newslist.cardWidgets.HotSearchCardView;

@NBSInstrumented
public class HotSearchClickListener implements View.OnClickListener {
    final HotSearchCardView view;

    public HotSearchClickListener(HotSearchCardView hotSearchCardView) {
        this.view = hotSearchCardView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Object tag = view.getTag();
        ContentValues contentValues = new ContentValues();
        if (this.view.card != null) {
            contentValues.put("cardHeader", this.view.card.header);
        }
        // A tag of any other type, or a null tag, does nothing beyond the trace calls.
        if (tag instanceof ChannelItem2) {
            ChannelItem2 channelItem2 = (ChannelItem2) view.getTag();
            Channel channel = new Channel();
            channel.name = channelItem2.name;
            channel.channelId = channelItem2.id;
            channel.image = channelItem2.image;
            channel.fromId = channelItem2.fromId;
            // No id: when the card header equals getHotSearchHeader(), the keyword goes through
            // the channel router with the view's route parameter; any other header opens the
            // content list directly.
            if (TextUtils.isEmpty(channel.channelId)) {
                if (TextUtils.equals(HotSearchCardView.getHotSearchHeader(), this.view.card.header)) {
                    // Each launch casts the view's context to Activity, so this view must live in
                    // an activity context.
                    ChannelRouterActivity.launch((Activity) this.view.getContext(), channel, 4, true, false, null, this.view.routeParam);
                } else {
                    ContentListActivity.launch((Activity) this.view.getContext(), channel, 4, true);
                }
                // The actionSrc value tells keyword taps from channel taps in the report.
                contentValues.put("actionSrc", "clickHotSearchCardKeyword");
            } else {
                ContentListActivity.launch((Activity) this.view.getContext(), channel, 1);
                contentValues.put("actionSrc", "clickHotSearchCardChannel");
            }
            if (this.view.getContext() != null) {
                Context context = this.view.getContext();
                // The report needs the page id from an app base activity, so other contexts skip
                // it.
                if (context != null && (context instanceof HipuBaseAppCompatActivity)) {
                    EventReporter.reportChannelClick(((HipuBaseAppCompatActivity) context).getPageEnumId(), this.view.actionSource, channel, this.view.card, channel.name, contentValues);
                }
            }
            AnalyticsHelper.trackEvent(this.view.getContext(), "clickChannel");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
