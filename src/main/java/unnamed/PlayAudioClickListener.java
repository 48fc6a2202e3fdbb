/*
 * Starts playback of an audio card's primary item in whichever supported screen hosts the card. It
 * builds an entry reference, then tests the host context against five activity types. The first
 * match plays a new PlayEntry, records an action source, reports a play event with that screen's
 * page id and logs an analytics event. An unsupported host gets a toast and no playback. After the
 * chain, every path counts a launch, sends a realtime card-click report and reports the card's
 * exposure to the list host.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.AudioCardView;

@NBSInstrumented
public class PlayAudioClickListener implements View.OnClickListener {
    final AudioCardView audioCardView;

    public PlayAudioClickListener(AudioCardView audioCardView) {
        this.audioCardView = audioCardView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The primary audio item must be non-null, since every step reads it. Its ref title, not
        // its logMeta, goes into the entry reference with "ch".
        String logMeta = AudioCardView.getAudioItem(audioCardView).refTitle;
        // The reference pairs the item's channel id with its ref title and the fixed "ch" type.
        // The same reference goes into whichever PlayEntry is built below.
        PlayEntry.EntryRef entryRef = PlayEntry.EntryRef.create(AudioCardView.getAudioItem(audioCardView).channelId, logMeta, "ch");

        // Empty or null log metadata and impression ids are left out, while itemid is put
        // unconditionally, even when it is null.
        ContentValues contentValues = new ContentValues();
        if (!TextUtils.isEmpty(AudioCardView.getAudioItem(audioCardView).logMeta)) {
            contentValues.put("logmeta", AudioCardView.getAudioItem(audioCardView).logMeta);
        }
        if (!TextUtils.isEmpty(AudioCardView.getAudioItem(audioCardView).impressionId)) {
            contentValues.put("impid", AudioCardView.getAudioItem(audioCardView).impressionId);
        }
        contentValues.put("itemid", AudioCardView.getAudioItem(audioCardView).itemId);
        // The checks run in this order and the first matching host type wins. Each case repeats
        // the same four steps with its own cast.
        if (AudioCardView.getHostContext(audioCardView) instanceof NavibarHomeActivity) {
            ((NavibarHomeActivity) AudioCardView.getHostContext(audioCardView)).playAudio(new PlayEntry(AudioCardView.getAudioItem(audioCardView), entryRef));
            // Only the home screen is tagged playInChannel; the four other hosts all share
            // playInContentList.
            contentValues.put("actionSrc", "playInChannel");
            // Each report passes the host's page enum id between the two fixed codes, with the
            // item's log metadata last.
            EventReporter.report(101,
                    ((NavibarHomeActivity) AudioCardView.getHostContext(audioCardView)).getPageEnumId(),
                    31,
                    AudioCardView.getAudioItem(audioCardView).logMeta);
            AnalyticsHelper.trackEvent(audioCardView.getContext(), "audioPlayer");
        } else if (AudioCardView.getHostContext(audioCardView) instanceof ContentListActivity) {
            ((ContentListActivity) AudioCardView.getHostContext(audioCardView)).playAudio(new PlayEntry(AudioCardView.getAudioItem(audioCardView), entryRef));
            contentValues.put("actionSrc", "playInContentList");
            EventReporter.report(101,
                    ((ContentListActivity) AudioCardView.getHostContext(audioCardView)).getPageEnumId(),
                    31,
                    AudioCardView.getAudioItem(audioCardView).logMeta);
            AnalyticsHelper.trackEvent(audioCardView.getContext(), "audioPlayer");
        } else if (AudioCardView.getHostContext(audioCardView) instanceof BookedChannelContentActivity) {
            ((BookedChannelContentActivity) AudioCardView.getHostContext(audioCardView)).playAudio(new PlayEntry(AudioCardView.getAudioItem(audioCardView), entryRef));
            contentValues.put("actionSrc", "playInContentList");
            EventReporter.report(101,
                    ((BookedChannelContentActivity) AudioCardView.getHostContext(audioCardView)).getPageEnumId(),
                    31,
                    AudioCardView.getAudioItem(audioCardView).logMeta);
            AnalyticsHelper.trackEvent(audioCardView.getContext(), "audioPlayer");
        } else if (AudioCardView.getHostContext(audioCardView) instanceof SearchResultPageActivity) {
            ((SearchResultPageActivity) AudioCardView.getHostContext(audioCardView)).playAudio(new PlayEntry(AudioCardView.getAudioItem(audioCardView), entryRef));
            contentValues.put("actionSrc", "playInContentList");
            EventReporter.report(101,
                    ((SearchResultPageActivity) AudioCardView.getHostContext(audioCardView)).getPageEnumId(),
                    31,
                    AudioCardView.getAudioItem(audioCardView).logMeta);
            AnalyticsHelper.trackEvent(audioCardView.getContext(), "audioPlayer");
        } else if (AudioCardView.getHostContext(audioCardView) instanceof ChannelPageActivity) {
            ((ChannelPageActivity) AudioCardView.getHostContext(audioCardView)).playAudio(new PlayEntry(AudioCardView.getAudioItem(audioCardView), entryRef));
            contentValues.put("actionSrc", "playInContentList");
            EventReporter.report(101,
                    ((ChannelPageActivity) AudioCardView.getHostContext(audioCardView)).getPageEnumId(),
                    31,
                    AudioCardView.getAudioItem(audioCardView).logMeta);
            AnalyticsHelper.trackEvent(audioCardView.getContext(), "audioPlayer");
        } else {
            // No PlayEntry is built here and nothing plays, yet the steps below still run.
            ToastUtil.show("暂时不支持在这里播放，试试首页或搜索页", false);
        }

        // These steps sit outside the host chain, so a tap on an unsupported screen is still
        // counted and reported as a card click.
        PopupTips.getInstance().incrementLaunchCount();
        RealtimeLogRequest request = new RealtimeLogRequest(null);
        request.reportCardClick(AudioCardView.getAudioItem(audioCardView).itemId, AudioCardView.getAudioItem(audioCardView).channelId,
                AudioCardView.getAudioItem(audioCardView).impressionId, AudioCardView.getAudioItem(audioCardView).cardType);
        request.send();
        // listHost and cardData are read from the card view's fields, so both must be set before
        // the first tap.
        audioCardView.listHost.reportExposure(audioCardView.cardData);
        NBSEventTraceEngine.onClickEventExit();
    }
}
