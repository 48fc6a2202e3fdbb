package unnamed;

import android.view.View;

import com.wellatro.common.R;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

/**
 * Hands a SimpleDialog's button clicks to its listener, which dismisses the dialog itself. Without
 * a listener a click only closes the dialog.
 */
public class SimpleDialogClickListener implements View.OnClickListener {
    final SimpleDialog dialog;

    public SimpleDialogClickListener(SimpleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SimpleDialog.SimpleDialogListener listener = SimpleDialog.getListener(dialog);
        if (listener == null) {
            dialog.dismiss();
        } else if (v.getId() == R.id.txv_left_btn) {
            listener.onLeftClick(dialog);
        } else {
            listener.onRightClick(dialog);
        }
    }
}
