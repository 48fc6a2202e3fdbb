/*
 * Handles clicks on the mini player's next button. It records the click time for the auto-hide
 * logic, asks the callback to advance, shows the last-item tip when that call returns false, and
 * reports the click.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.ui.ExpandablePlayer;

@NBSInstrumented
public class NextClickListener implements View.OnClickListener {
    final ExpandablePlayer player;

    public NextClickListener(ExpandablePlayer player) {
        this.player = player;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ExpandablePlayer.setLastActivityTime(this.player, ExpandablePlayer.readCurrentTime(this.player));
        // With PlayerCallbackImpl, isPlaying returns service.playNext(), so this call is what
        // moves playback to the next audio.
        if (!this.player.callback.isPlaying()) {
            ToastUtil.show(HipuApplication.getInstanceApplication().getString(R.string.play_tip_last), false);
        }
        EventReporter.reportAction(104, 41, 0, (String) null);
        AnalyticsHelper.trackEventWithSource(ExpandablePlayer.getContext(this.player), "clickOnMiniPlayer", "next");
        NBSEventTraceEngine.onClickEventExit();
    }
}
