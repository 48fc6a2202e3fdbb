/*
 * Handles the recommend-to-friend prompt. The left button only closes the dialog. The right button
 * opens RecommendToFriendActivity from the fragment, closes the dialog, and sends the agree event
 * to both ActionReporter and AnalyticsHelper.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.settings.RecommendToFriendActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

class RecommendDialogListener implements SimpleDialog.SimpleDialogListener {
    final BaseChannelFragment fragment;

    RecommendDialogListener(BaseChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        Intent intent = new Intent(this.fragment.getActivity(), RecommendToFriendActivity.class);
        // Started through the fragment, with the fragment's activity as the intent's context. That
        // activity is null while the fragment is detached.
        this.fragment.startActivity(intent);
        dialog.dismiss();
        (new ActionReporter.ActionBuilder(ActionMethod.A_recommend_friend_agree)).send();
        AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(), "recommend_friend_agree");
    }
}
