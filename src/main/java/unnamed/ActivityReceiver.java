/*
 * Broadcast receiver that hands every intent it receives to the activity given at construction,
 * through that activity's handleStickyIntent method.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class ActivityReceiver extends BroadcastReceiver {
    final HipuBaseAppCompatActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handleStickyIntent(intent);
    }

    public ActivityReceiver(HipuBaseAppCompatActivity activity) {
        this.activity = activity;
    }
}
