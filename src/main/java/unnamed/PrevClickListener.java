/*
 * Plays the previous track from the audio player when the previous button is tapped.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

@NBSInstrumented
class PrevClickListener implements View.OnClickListener {
  final AudioViewHolder owner;

    PrevClickListener(AudioViewHolder owner) {
      this.owner = owner;
    }

    @Override
    public void onClick(View v) {
      NBSEventTraceEngine.onClickEventEnter(v, this);
      // Nothing happens unless playState is 1. The early return still calls onClickEventExit so
      // enter and exit stay paired.
      if (owner.playState != 1) {
        NBSEventTraceEngine.onClickEventExit();
        return;
      }
      // If playPrev reports there is no previous track, a toast with the play_tip_first string is
      // shown. Only a successful skip is reported.
      boolean hasPrevious = owner.playerService.playPrev();
      if (!hasPrevious) {
        ToastUtil.show(HipuApplication.getInstanceApplication().getString(R.string.play_tip_first), false);
      } else {
        EventReporter.report(105, 34, 114, (String) null);
        AnalyticsHelper.trackCategoryEvent(null, "audioPlayer", "prevInPlayer");
      }
      NBSEventTraceEngine.onClickEventExit();
    }
  }
