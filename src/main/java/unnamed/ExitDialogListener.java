/*
 * Answers the exit-confirmation dialog of a publish screen. The left button finishes the activity,
 * reports a "SignOut" click for its page, dismisses the dialog and resets the cover container. The
 * right button only dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

public class ExitDialogListener implements SimpleDialog.SimpleDialogListener {
    final BasePublishActivity activity;

    public ExitDialogListener(BasePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        // finish() does not stop this method, so the report, the dismissal and the cover reset
        // after it still run in this call.
        activity.finish();
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET).setCard(Card.cardUnknown).setPage(activity.getPageEnumId()).setActionId("SignOut").send();
        dialog.dismiss();
        activity.initCoverContainer();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        dialog.dismiss();
    }
}
