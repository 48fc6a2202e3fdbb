package unnamed;

import android.view.View;

import com.wellatro.news.ui.widgets.dialog.PushOpenTipDialog;

/**
 * The open button of PushOpenTipDialog: hands the click to the dialog's listener.
 */
public class PushOpenTipOkListener implements View.OnClickListener {
    final PushOpenTipDialog dialog;

    public PushOpenTipOkListener(PushOpenTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PushOpenTipDialog.getListener(dialog).onOpenClick(dialog);
    }
}
