/*
 * Handles clicks on the play button and mirrors PauseClickListener. In player state 4 it resumes
 * through the callback, shows the pause button in place of the play button and reports the click;
 * in other states it only records the click time.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.extensions.audio.ui.ExpandablePlayer;

@NBSInstrumented
public class PlayClickListener implements View.OnClickListener {
    final ExpandablePlayer player;

    public PlayClickListener(ExpandablePlayer player) {
        this.player = player;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ExpandablePlayer.setLastActivityTime(this.player, ExpandablePlayer.readCurrentTime(this.player));
        if (this.player.state == 4) {
            // PlayerCallbackImpl maps onHide to service.resume().
            this.player.callback.onHide();
            ExpandablePlayer.getPlayButton(this.player).setVisibility(View.GONE);
            ExpandablePlayer.getPauseButton(this.player).setVisibility(View.VISIBLE);
            EventReporter.reportAction(103, 41, 0, (String) null);
            AnalyticsHelper.trackEventWithSource(ExpandablePlayer.getContext(this.player), "clickOnMiniPlayer", "play");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
