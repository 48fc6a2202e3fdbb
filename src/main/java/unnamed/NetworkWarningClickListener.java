package unnamed;

import android.view.View;

import com.wellatro.common.R;
import com.wellatro.news.ui.widgets.dialog.NetworkWarningDialog;

/**
 * Hands the warning dialog's button clicks to its callback, which decides whether to close it.
 */
public class NetworkWarningClickListener implements View.OnClickListener {
    final NetworkWarningDialog dialog;

    public NetworkWarningClickListener(NetworkWarningDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txv_left_btn) {
            NetworkWarningDialog.getCallback(dialog).onLeftClick(dialog);
        } else {
            NetworkWarningDialog.getCallback(dialog).onRightClick(dialog);
        }
    }
}
