/*
 * Finishes the invite-code flow once mobile binding succeeds. It reaches through its
 * DeeplinkLoginListener owner for the activity, invite URL and dialog. A cancelled bind does
 * nothing, so the dialog stays open.
 */
package unnamed;

import com.wellatro.news.ui.content.RichmanRaceWebActivity;
import com.wellatro.news.ui.settings.MobileBindActivity;

class DeeplinkMobileBindListener implements MobileBindActivity.BindListener {
    final DeeplinkLoginListener owner;

    DeeplinkMobileBindListener(DeeplinkLoginListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBindSuccess() {
        RichmanRaceWebActivity.launch(owner.owner.activity, owner.url);
        owner.dialog.dismiss();
    }

    @Override
    public void onBindCancel() {

    }
}
