package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.dialog.PushCloseTipDialog;

/**
 * The close-push dialog's one click listener: OK, Cancel and the close button each reach the
 * dialog's own listener.
 */
public class PushCloseTipClickListener implements View.OnClickListener {
    final PushCloseTipDialog dialog;

    public PushCloseTipClickListener(PushCloseTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PushCloseTipDialog.PushCloseTipListener listener = PushCloseTipDialog.getListener(dialog);
        int id = view.getId();
        if (id == R.id.btnOK) {
            listener.onOkClick(dialog);
        } else if (id == R.id.btnCancel) {
            listener.onCancelClick(dialog);
        } else if (id == R.id.close) {
            listener.onCloseClick(dialog);
        }
    }
}
