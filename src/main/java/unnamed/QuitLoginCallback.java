/*
 * Handles the choice made in the quit-login dialog shown over the mobile bind activity. The
 * dialog's view is first found by its tag and removed from the parent view. Then the bind flow is
 * either left or kept, and a click report with a different card is sent for each choice.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.ui.richmanrace.QuitLoginDialog;
import com.wellatro.news.ui.settings.MobileBindActivity;

public class QuitLoginCallback implements QuitLoginDialog.QuitLoginListener {
    final MobileBindActivity activity;

    public QuitLoginCallback(MobileBindActivity MobileBindActivity) {
        this.activity = MobileBindActivity;
    }

    @Override
    public void onQuitChoice(boolean isQuit) {
        // The removal runs only when the activity's root view is a ViewGroup, and a missing tagged
        // view is ignored.
        if (MobileBindActivity.rootViewOf(activity) instanceof ViewGroup) {
            ViewGroup rootView = (ViewGroup) MobileBindActivity.parentViewOf(this.activity);
            View removeView = MobileBindActivity.contentViewOf(this.activity).findViewWithTag("quit_login_dlg_tag");
            if (removeView != null) {
                rootView.removeView(removeView);
            }
        }
        if (isQuit) {
            MobileBindActivity.exitBind(this.activity);
            new ActionReporter.ActionBuilder(ActionMethod.CLICK_DIALOG).setPage(this.activity.getPageEnumId()).setCard(Card.YdWealthNewuserGiveup).send();
            // The return keeps the stay report below from also being sent.
            return;
        }
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_DIALOG).setPage(this.activity.getPageEnumId()).setCard(Card.YdWealthNewuserGoon).send();
    }
}
