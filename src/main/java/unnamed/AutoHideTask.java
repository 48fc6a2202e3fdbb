/*
 * Decides whether the expanded mini player may collapse. After recent user activity it pushes the
 * collapse back; otherwise it collapses the player and clears its sleep flag.
 */
package unnamed;

import com.wellatro.news.extensions.audio.ui.ExpandablePlayer;

public class AutoHideTask implements Runnable {
    final ExpandablePlayer player;

    public AutoHideTask(ExpandablePlayer player) {
        this.player = player;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (ExpandablePlayer.callHasRecentActivity(this.player)) {
            LogHelper.logError(ExpandablePlayer.getLogTag(this.player), "actionAfterExtend, " + ((ExpandablePlayer.readCurrentTime(this.player) - ExpandablePlayer.getLastActivityTime(this.player)) / 1000));
            ExpandablePlayer.setExpandStartTime(this.player, ExpandablePlayer.getLastActivityTime(this.player));
            // Reschedules so the collapse lands 5000 ms after the last activity. If that activity
            // was 2000 ms ago, the delay is 3000 ms.
            ExpandablePlayer.callScheduleCollapse(this.player, 5000 - (ExpandablePlayer.readCurrentTime(this.player) - ExpandablePlayer.getLastActivityTime(this.player)));
        } else if (ExpandablePlayer.callIsAvailable(this.player)) {
            this.player.collapseIfExpanded();
            ExpandablePlayer.setSleepScheduled(this.player, false);
        }
    }
}
