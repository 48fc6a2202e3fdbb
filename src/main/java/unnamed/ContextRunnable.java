/*
 * Reads a location from the stored Context into LocationInfo.lastLocation on whatever thread runs
 * it, then hands its callback, wrapped in DelegatingRunnable, to ThreadUtils.postToMain.
 */
package unnamed;

import android.content.Context;

final class ContextRunnable implements Runnable {
    final Context context;
    final Runnable callback;

    ContextRunnable(Context context, Runnable callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        LocationInfo.lastLocation = LocationInfo.readLocation(this.context);
        ThreadUtils.postToMain(new DelegatingRunnable(this));
    }
}
