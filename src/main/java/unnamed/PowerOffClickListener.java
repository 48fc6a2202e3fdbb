/*
 * Handles clicks on the mini player's power-off button. It records the click time, calls the
 * callback's onShow and reports the click.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.extensions.audio.ui.ExpandablePlayer;

@NBSInstrumented
public class PowerOffClickListener implements View.OnClickListener {
    final ExpandablePlayer player;

    public PowerOffClickListener(ExpandablePlayer player) {
        this.player = player;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ExpandablePlayer.setLastActivityTime(this.player, ExpandablePlayer.readCurrentTime(this.player));
        // PlayerCallbackImpl maps onShow to stopping the service and moving the controller to
        // IDLE, which removes the player view.
        this.player.callback.onShow();
        EventReporter.reportAction(106, 41, 0, (String) null);
        AnalyticsHelper.trackEventWithSource(ExpandablePlayer.getContext(this.player), "clickOnMiniPlayer", "powerOff");
        NBSEventTraceEngine.onClickEventExit();
    }
}
