/*
 * Toggles night mode and reposts itself on the main test handler, so the mode flips every 6
 * seconds.
 */
package unnamed;

import com.wellatro.news.test.MainTestActivity;

public final class ScheduledCheckTask implements Runnable {
    @Override
    public void run() {
        NightModeUtil.toggleNightMode();
        (MainTestActivity.getHandler()).postDelayed(this,6000);
    }
}
