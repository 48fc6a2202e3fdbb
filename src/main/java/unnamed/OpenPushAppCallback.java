/*
 * Handles the buttons of the in-app push tip shown by GloryChannelFragment. Both report a
 * CLICK_DIALOG action with action id app, with status 1 for open and 2 for close. Both record
 * click_btn in the shared map and dismiss the dialog. Open also turns push on in the application
 * flag and user preferences, registers with PushRegistrar, resumes the push service and sends two
 * more enable-push reports.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentValues;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.PushOpenTipDialog;

import java.util.HashMap;

class OpenPushAppCallback implements PushOpenTipDialog.PushOpenTipListener {
    /**
     * Shared map from showPushOpenTip; click_btn is overwritten on each click.
     */
    final HashMap clickParams;
    final GloryChannelFragment fragment;

    OpenPushAppCallback(GloryChannelFragment fragment, HashMap hashMap) {
        this.fragment = fragment;
        this.clickParams = hashMap;
    }

    @Override
    public void onOpenClick(Dialog dialog) {
        // The host activity must be a HipuBaseAppCompatActivity, since its page id is read through
        // this cast.
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_DIALOG).setPage(((HipuBaseAppCompatActivity) this.fragment.getActivity()).getPageEnumId()).setCard(Card.openPushDialog).setStatus(1).setActionId("app").send();
        this.clickParams.put("click_btn", "ok");
        AnalyticsHelper.trackEventMap(this.fragment.getContext(), "openPushDialog", this.clickParams);
        dialog.dismiss();
        // The flag and preference are set before the push service resumes.
        HipuApplication.getInstance().mbEnablePush = true;
        UserPreferences.getInstance().setEnablePush(true);
        if (TextUtils.equals("xiaomiPush", "xiaomiPush")) {
            new PushRegistrar(null).register();
        }
        HipuApplication.getInstance().resumePushService();
        ContentValues values = new ContentValues();
        values.put("on", "true");
        values.put("source", "openPushDialog");
        EventReporter.reportEvent(3094, values);
        AnalyticsHelper.trackEventPair(this.fragment.getActivity(), "enablePush", "on", "true");
    }

    @Override
    public void onCloseClick(Dialog dialog) {
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_DIALOG).setPage(((HipuBaseAppCompatActivity) this.fragment.getActivity()).getPageEnumId()).setCard(Card.openPushDialog).setStatus(2).setActionId("app").send();
        this.clickParams.put("click_btn", "cancel");
        AnalyticsHelper.trackEventMap(this.fragment.getContext(), "openPushDialog", this.clickParams);
        dialog.dismiss();
    }
}
