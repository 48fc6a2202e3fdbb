/*
 * Receives the mobile-binding outcome for the comment dialog: success reports completion and sends
 * the previously validated content, while cancelling reopens the same dialog with its text kept.
 */
package unnamed;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.settings.MobileBindActivity;

class BindResultListener implements MobileBindActivity.OnBindListener {
    final CommentDialog owner;

    BindResultListener(CommentDialog owner) {
        this.owner = owner;
    }

    public void onBindSuccess() {
        new ActionReporter.ActionBuilder(ActionMethod.A_CompleteRealNameBind).send();
        this.owner.sendComment();
    }

    public void onBindCancel() {
        this.owner.show2();
    }
}
