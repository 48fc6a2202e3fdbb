/*
 * Dismiss listener for a home-screen dialog. Whichever dialog is dismissed, it calls
 * PopupTips.markInterestShown(true), so the flag is set once the user closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class NavibarDialogDismissListener implements DialogInterface.OnDismissListener {
    final NavibarHomeActivity activity;

    public NavibarDialogDismissListener(NavibarHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PopupTips.getInstance().markInterestShown(true);
    }
}
