/*
 * Handles taps on an entry in the related channel card. The tapped view's tag gives the position
 * of a channel in the card's channel data. That channel is turned into a Channel, reported as a
 * CLICK_CHANNEL action and opened in the content list screen.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.newslist.cardWidgets.RelatedChannelCardView;

@NBSInstrumented
public class RelatedChannelClickListener implements View.OnClickListener {
        final RelatedChannelCardView cardView;

        public RelatedChannelClickListener(RelatedChannelCardView cardView) {
            this.cardView = cardView;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The tag must be an Integer index into the card's channels list.
            int position = (Integer) v.getTag();
            Channel channel = new Channel();
            ChannelList.ChannelInfo channelInfo = RelatedChannelCardView.getChannelData(cardView).channels.get(position);
            // A null entry at that position skips both the report and the launch.
            if (channelInfo != null) {
                channel.fromId = channelInfo.getFromId();
                // Only the from id, the name and a channel id equal to the from id are filled in;
                // other Channel fields keep their defaults.
                channel.channelId = channel.fromId;
                channel.name = channelInfo.getName();
                ContentValues contentValues = new ContentValues();
                // The card's title goes into the report's extra context under the key title.
                contentValues.put("title", RelatedChannelCardView.getChannelData(cardView).title);
                ActionReporter.ActionBuilder actionBuilder = new ActionReporter.ActionBuilder(ActionMethod.CLICK_CHANNEL);
                actionBuilder.setPage(Page.NavibarHomeActivity)
                        .setCard(Card.clickRelatedChannel)
                        .setChannelFromId(channel.fromId)
                        .setChannelName(channel.name)
                        .putAllContext(contentValues)
                        .setImpressionId(RelatedChannelCardView.getChannelData(cardView).impId)
                        .send();
                // The cast requires the card to be hosted in an Activity.
                ContentListActivity.launch((Activity) cardView.getContext(), channel, 1);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
}
