/*
 * Handles the two buttons of the dialog shown after the user cancels automatic video switching.
 * Each button reports the click for the fragment's card under its own action id, and the right
 * button also opens the settings screen.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.settings.SettingsActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

class ContinueDialogListener implements SimpleDialog.SimpleDialogListener {
    final VideoSwitchListener listener;
    ContinueDialogListener(VideoSwitchListener videoSwitchListener) {
        listener = videoSwitchListener;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        new ActionReporter.ActionBuilder(ActionMethod.A_ClickCancleVideoAutoSwitch).setDocId(listener.fragment.videoCard.docId).setActionId("IKnow").setPage(Page.PageNewsActivity).send();
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        // The dialog is dismissed before the report is sent and the settings activity starts; the
        // fragment must still be attached so getActivity returns the host.
        dialog.dismiss();
        new ActionReporter.ActionBuilder(ActionMethod.A_ClickCancleVideoAutoSwitch).setDocId(listener.fragment.videoCard.docId).setActionId("OpenSettings").setPage(Page.PageNewsActivity).send();
        Intent intent = new Intent(listener.fragment.getActivity(), SettingsActivity.class);
        listener.fragment.getActivity().startActivity(intent);
    }
}
