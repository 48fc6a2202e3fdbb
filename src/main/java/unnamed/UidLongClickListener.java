/*
 * On a long press on the About screen, appends the signed-in user's id and a fixed second line to
 * the version text.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.settings.AboutActivity;

public class UidLongClickListener implements View.OnLongClickListener {
    final AboutActivity activity;

    public UidLongClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        String versionName = activity.versionText.getText().toString();
        // Checking for "UID" keeps repeated long presses from appending more than once. With no
        // account nothing changes, yet true is still returned, so the press counts as handled.
        if (!versionName.contains("UID")) {
            Account2 account = GlobalDataCache.getInstance().getAccount();
            if (account != null) {
                activity.versionText.setText(activity.versionText.getText() + " UID:" + account.userId + "\n2018-02-08 16:56:43 xiaomi");
            }
        }

        return true;
    }
}
