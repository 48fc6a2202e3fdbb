/*
 * Handles the choice made in the quit-login dialog shown over NormalLoginActivity. The dialog's
 * view is removed from its parent first; a quit choice then calls quitLogin. Either way, a
 * CLICK_DIALOG action is reported, with card 1012 for quit and 1011 for stay.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.richmanrace.QuitLoginDialog;

public class QuitLoginDialogListener implements QuitLoginDialog.QuitLoginListener {
    final NormalLoginActivity activity;

    public QuitLoginDialogListener(NormalLoginActivity a){
        activity=a;
    }

    @Override
    public void onQuitChoice(boolean quitChoice) {
        // The dialog view, found by its tag, is removed only when the parent is a ViewGroup and
        // the tagged view exists.
        if (NormalLoginActivity.getDialogParentView(activity) instanceof ViewGroup) {
            ViewGroup group = NormalLoginActivity.getDialogParentGroup(activity);
            View layout = NormalLoginActivity.getDialogRootView(activity).findViewWithTag("quit_login_dlg_tag");
            if (layout != null) {
                group.removeView(layout);
            }
        }
        if (quitChoice) {
            NormalLoginActivity.quitLogin(activity);
            new ActionReporter.ActionBuilder(ActionMethod.CLICK_DIALOG)
                    .setPage(activity.getPageEnumId()).setCard(1012)
                    .send();
        } else {
            new ActionReporter.ActionBuilder(ActionMethod.CLICK_DIALOG)
                    .setPage(activity.getPageEnumId()).setCard(1011)
                    .send();
        }
    }
}
