/*
 * Deferred badge display: run passes the stored context, test flag and count, raised to at least
 * 1, to ShortCutBadgeUtil.showBadgeCount.
 */
package unnamed;

import android.content.Context;

final class BadgeShowTask implements Runnable {

    final Context context;

    final int count;

    final boolean test;

    BadgeShowTask(Context context, int count, boolean test) {
        this.context = context;
        this.count = count;
        this.test = test;
    }

    @Override
    public void run() {
        ShortCutBadgeUtil.showBadgeCount(context, Math.max(count, 1), test);
    }
}
