/*
 * Writes a current value and a total, taken from the object AudioTestActivity.a returns, into two
 * text views, or "unknown" for both when that returns null. It then reposts itself on the handler
 * from AudioTestActivity.q.
 */
package unnamed;

import com.wellatro.news.ui.settings.AudioTestActivity;

/**
 * Updater for audio progress, repeated every second
 */
public class AudioProgressUpdater implements Runnable {
    final AudioTestActivity activity;

    public AudioProgressUpdater(final AudioTestActivity target) {
        activity = target;
    }

    @Override
    public void run() {
        String current, total;
        if (AudioTestActivity.a(activity) == null) {
            current = total = "unknown";
        } else {
            current = String.valueOf(AudioTestActivity.a(activity).getCurrentPosition());
            total = String.valueOf(AudioTestActivity.a(activity).getDuration());
        }
        activity.positionText.setText(current);
        activity.durationText.setText(total);
        // Reposting on every run keeps the one-second loop alive. It stops only when this runnable
        // is removed from that handler.
        AudioTestActivity.q().postDelayed(this, 1000L);
    }
}
