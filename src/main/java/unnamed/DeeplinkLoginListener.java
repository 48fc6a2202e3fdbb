/*
 * Continues the invite-code flow after a guest logs in from the invite dialog. It reads the
 * account from the global cache when the login result arrives. If no mobile number is bound yet,
 * it opens the mobile-binding screen with a DeeplinkMobileBindListener that finishes the job
 * later. Otherwise it opens the race web page at the stored invite URL and dismisses the dialog.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.ui.content.RichmanRaceWebActivity;
import com.wellatro.news.ui.richmanrace.DeeplinkRichmanRaceDialog;
import com.wellatro.news.ui.settings.MobileBindActivity;

class DeeplinkLoginListener implements ActivityResultHandler {
    /**
     * Package-private so DeeplinkMobileBindListener can reach the activity, URL and dialog through
     * this object.
     */
    final DeeplinkRichmanRaceListener owner;
    final String url;
    final DeeplinkRichmanRaceDialog dialog;

    DeeplinkLoginListener(DeeplinkRichmanRaceListener owner, String url, DeeplinkRichmanRaceDialog dialog) {
        this.owner = owner;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Intent data) {
        Account2 account = GlobalDataCache.getInstance().getAccount();
        if (!account.isBindMobile) {
            MobileBindActivity.launchByRichmanDeeplink(owner.activity, new DeeplinkMobileBindListener(this));
        } else {
            RichmanRaceWebActivity.launch(owner.activity, url);
            dialog.dismiss();
        }
    }

    @Override
    public void onCancel() {

    }
}
