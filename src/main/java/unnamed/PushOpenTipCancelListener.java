package unnamed;

import android.view.View;

import com.wellatro.news.ui.widgets.dialog.PushOpenTipDialog;

/**
 * The close icon of PushOpenTipDialog: hands the click to the dialog's listener.
 */
public class PushOpenTipCancelListener implements View.OnClickListener {
    final PushOpenTipDialog dialog;

    public PushOpenTipCancelListener(PushOpenTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PushOpenTipDialog.getListener(dialog).onCloseClick(dialog);
    }
}
