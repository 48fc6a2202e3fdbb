/*
 * Handles clicks on the mini player's pause button. It records the click time, and only when the
 * player is in state 3 does it pause through the callback, swap the pause button for the play
 * button and report the click.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.extensions.audio.ui.ExpandablePlayer;

@NBSInstrumented
public class PauseClickListener implements View.OnClickListener {
    final ExpandablePlayer player;

    public PauseClickListener(ExpandablePlayer player) {
        this.player = player;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ExpandablePlayer.setLastActivityTime(this.player, ExpandablePlayer.readCurrentTime(this.player));
        // In any other state the click only updates the activity time.
        if (this.player.state == 3) {
            // PlayerCallbackImpl forwards this call to service.pause().
            this.player.callback.pause();
            ExpandablePlayer.getPauseButton(this.player).setVisibility(View.GONE);
            ExpandablePlayer.getPlayButton(this.player).setVisibility(View.VISIBLE);
            EventReporter.reportAction(102, 41, 0, (String) null);
            AnalyticsHelper.trackEventWithSource(ExpandablePlayer.getContext(this.player), "clickOnMiniPlayer", "pause");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
