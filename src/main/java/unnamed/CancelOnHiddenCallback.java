/*
 * Cancels a bottom-sheet dialog as soon as its sheet reaches the hidden state, such as when it is
 * dragged fully away; every other state and all slide movement are ignored.
 */
package unnamed;

import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

public class CancelOnHiddenCallback extends BottomSheetBehavior.BottomSheetCallback {

    final BottomSheetDialog dialog;

    public CancelOnHiddenCallback(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // Calling cancel rather than dismiss means the dialog's cancel listener also runs.
        switch (newState) {
            case BottomSheetBehavior.STATE_HIDDEN:
                dialog.cancel();
                break;
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {

    }
}
