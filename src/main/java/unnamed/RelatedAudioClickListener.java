/*
 * Starts playback of a related audio item when its row is tapped. The holder's host must supply a
 * player service; without one the tap does nothing. The entry the player currently has loaded
 * decides the case: nothing loaded, this document loaded, or another document loaded. In every
 * case the player gets a one-item playlist built from the holder's audio doc and the related
 * entry's index, and each case tracks its own audioPlayer source.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;

import java.util.ArrayList;

@NBSInstrumented
class RelatedAudioClickListener implements View.OnClickListener {
    final RelatedAudioViewHolder holder;

    RelatedAudioClickListener(final RelatedAudioViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (null == holder.titleView.getContext()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        AudioPlayerService playerService = null;
        if (holder.hostProvider != null) {
            playerService = holder.hostProvider.getPlayerService();
            if (playerService != null) {
                PlayEntry playingAudio = playerService.getAudio();
                // These cases compare the doc id with the entry's sourceId, while the holder's
                // title highlight compares urls.
                int playState = 0;

                if (playingAudio == null) {
                    playState = 0;
                } else if (holder.audioItem.docId.equalsIgnoreCase(playingAudio.sourceId)) {
                    playState = 1;
                } else {
                    playState = 2;
                }

                if (playState == 0) {
                    ArrayList<AudioDoc> docs = new ArrayList<>();
                    docs.add(holder.audioItem);

                    playerService.setPlayList(new AudioPlaylist(docs, holder.playInfo.index));
                    EventReporter.report(101, 34,
                            101, (String) null);
                    AnalyticsHelper.trackEventWithSource(null, "audioPlayer",
                            "relatedAudioInCase0");
                } else if (playState == 1 || playState == 2) {
                    playerService.stop(true);

                    ArrayList<AudioDoc> docs = new ArrayList<>();
                    docs.add(holder.audioItem);

                    playerService.setPlayList(new AudioPlaylist(docs, holder.playInfo.index));

                    // Both loaded cases send the same 101/34/101 report and differ only in the
                    // tracking source.
                    if (playState == 1) {
                        EventReporter.report(101,
                                34,
                                101,
                                (String) null);
                        AnalyticsHelper.trackEventWithSource(null, "audioPlayer",
                                "relatedAudioInCase1");
                    } else {
                        EventReporter.report(101,
                                34,
                                101,
                                (String) null);
                        AnalyticsHelper.trackEventWithSource(null, "audioPlayer",
                                "relatedAudioInCase2");
                    }
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
