package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

@NBSInstrumented
class AudioNextClickListener implements View.OnClickListener {
  final AudioViewHolder owner;

    AudioNextClickListener(AudioViewHolder owner) {
      this.owner = owner;
    }

    @Override
    public void onClick(View v) {
      NBSEventTraceEngine.onClickEventEnter(v, this);
      // Only acts while playState is 1; the early return must still close the click trace.
      if (owner.playState != 1) {
        NBSEventTraceEngine.onClickEventExit();
        return;
      }

      // playNext returns false at the end of the list; then a toast shows and nothing is reported.
      boolean hasNext = owner.playerService.playNext();
      if (!hasNext) {
        ToastUtil.show(HipuApplication.getInstanceApplication().getString(R.string.play_tip_last), false);
      } else {
        EventReporter.report(104, 34, 114, (String) null);
        AnalyticsHelper.trackCategoryEvent(null, "audioPlayer", "nextInPlayer");
      }
      NBSEventTraceEngine.onClickEventExit();
    }
  }
