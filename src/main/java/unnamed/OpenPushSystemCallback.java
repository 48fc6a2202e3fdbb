/*
 * Handles the buttons of the system-notification push tip. Both report a CLICK_DIALOG action with
 * action id system, with status 1 for open and 2 for close. Both put click_btn into the shared map
 * and dismiss the dialog; open then launches the system settings screen.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.PushOpenTipDialog;

import java.util.HashMap;

class OpenPushSystemCallback implements PushOpenTipDialog.PushOpenTipListener {
    final HashMap clickParams;
    final GloryChannelFragment fragment;

    OpenPushSystemCallback(GloryChannelFragment fragment, HashMap hashMap) {
        this.fragment = fragment;
        this.clickParams = hashMap;
    }

    @Override
    public void onOpenClick(Dialog dialog) {
        // The host activity must be a HipuBaseAppCompatActivity, since its page id is read through
        // this cast.
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_DIALOG).setPage(((HipuBaseAppCompatActivity) this.fragment.getActivity()).getPageEnumId()).setCard(Card.openPushDialog).setStatus(1).setActionId("system").send();
        this.clickParams.put("click_btn", "ok");
        AnalyticsHelper.trackEventMap(this.fragment.getContext(), "openPushDialog", this.clickParams);
        dialog.dismiss();
        // Starts the general settings screen through the android.settings.SETTINGS action; the
        // fragment must still be attached to start it.
        this.fragment.startActivity(new Intent("android.settings.SETTINGS"));
    }

    @Override
    public void onCloseClick(Dialog dialog) {
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_DIALOG).setPage(((HipuBaseAppCompatActivity) this.fragment.getActivity()).getPageEnumId()).setCard(Card.openPushDialog).setStatus(2).setActionId("system").send();
        this.clickParams.put("click_btn", "cancel");
        AnalyticsHelper.trackEventMap(this.fragment.getContext(), "openPushDialog", this.clickParams);
        dialog.dismiss();
    }
}
