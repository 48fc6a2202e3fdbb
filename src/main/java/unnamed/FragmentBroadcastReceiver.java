/*
 * Reloads the fragment's page with the current theme on every broadcast it receives; the intent is
 * not examined, so which broadcasts arrive depends entirely on how it is registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.YdWebViewFragment;

public class FragmentBroadcastReceiver extends BroadcastReceiver {
    final YdWebViewFragment fragment;

    public FragmentBroadcastReceiver(YdWebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        YdWebViewFragment.reloadWithThemeFor(this.fragment);
    }
}
