/*
 * Handles a tap on an audio card by branching on which of the card's two audio items is set. With
 * the primary item it opens the news, counts a launch, sends a realtime card-click report, reports
 * exposure to the list host, marks the item visited and shows the title as read. Otherwise, with
 * the alternate item, it opens the paid album detail screen, sends the same click report plus a
 * click-document action, and marks that item visited. With neither item set, the tap only passes
 * through the trace calls.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.newslist.cardWidgets.AudioCardView;
import com.wellatro.news.ui.payfm.PayFmAlbumDetailActivity;

@NBSInstrumented
public class AudioClickListener implements View.OnClickListener {
    final AudioCardView audioCardView;

    public AudioClickListener(AudioCardView audioCardView) {
        this.audioCardView = audioCardView;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit calls of the event-trace engine bracket the handler, so all work between
        // them is traced as this click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (AudioCardView.getAudioItem(audioCardView) != null) {
            AudioCardView.openNews(audioCardView);
            // The item is read again after openNews, and the reporting block runs only if it is
            // still non-null at that point.
            if (AudioCardView.getAudioItem(audioCardView) != null) {
                PopupTips.getInstance().incrementLaunchCount();
                RealtimeLogRequest request = new RealtimeLogRequest(null);
                request.reportCardClick(AudioCardView.getAudioItem(audioCardView).itemId, AudioCardView.getAudioItem(audioCardView).channelId,
                        AudioCardView.getAudioItem(audioCardView).impressionId, AudioCardView.getAudioItem(audioCardView).cardType);
                request.send();
                audioCardView.listHost.reportExposure(audioCardView.cardData);
                GlobalDataCache.getInstance().markVisited(AudioCardView.getAudioItem(audioCardView).itemId, null);
                audioCardView.setTitleReadState(audioCardView.titleView, true); // hava read
            }
        } else if (AudioCardView.getAudioItemAlt(audioCardView) != null) {
            // The host context is cast to Activity, so this branch requires the card to sit in an
            // Activity.
            PayFmAlbumDetailActivity.launchActivity((Activity) AudioCardView.getHostContext(audioCardView),
                    "ifeng_fm", AudioCardView.getAudioItemAlt(audioCardView).itemId);

            RealtimeLogRequest request = new RealtimeLogRequest(null);
            request.reportCardClick(AudioCardView.getAudioItemAlt(audioCardView).itemId, AudioCardView.getAudioItemAlt(audioCardView).channelId,
                    AudioCardView.getAudioItemAlt(audioCardView).impressionId, AudioCardView.getAudioItemAlt(audioCardView).cardType);
            request.send();

            // This path records a paid_audio action for the home page and, unlike the primary
            // branch, skips the launch count and the exposure report.
            new ActionReporter.ActionBuilder(ActionMethod.CLICK_DOC)
                    .setCard(Card.paid_audio)
                    .setChannelId(AudioCardView.getAudioItemAlt(audioCardView).channelId)
                    .setChannelFromId(AudioCardView.getAudioItemAlt(audioCardView).channelFromId)
                    .setDocId(AudioCardView.getAudioItemAlt(audioCardView).itemId)
                    .setGroupId(AudioCardView.getAudioItemAlt(audioCardView).groupId)
                    .setGroupFromId(AudioCardView.getAudioItemAlt(audioCardView).groupFromId)
                    .setImpressionId(AudioCardView.getAudioItemAlt(audioCardView).impressionId)
                    .setPage(Page.NavibarHomeActivity)
                    .send();

            GlobalDataCache.getInstance().markVisited(AudioCardView.getAudioItemAlt(audioCardView).itemId, null);
            audioCardView.setTitleReadState(audioCardView.titleView, true); // hava read
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
