/*
 * Runnable that starts the user guide activity by explicit package and class name, then finishes
 * the welcome activity so it leaves the back stack.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.ui.guide.WelcomeActivity;

public class OpenUserGuideRunnable implements Runnable {
    final WelcomeActivity activity;

    public OpenUserGuideRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setClassName("com.wellatro.wzry", "com.wellatro.news.ui.guide.UserGuideActivity");
        activity.startActivity(intent);
        activity.finish();
    }
}
