/*
 * Lets accessibility services dismiss a bottom sheet dialog through the standard dismiss action,
 * but only while the dialog's mCancelable flag is set.
 */
package unnamed;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;

public class BottomSheetAccessibilityDelegate extends AccessibilityDelegateCompat {
    final BottomSheetDialog dialog;

    public BottomSheetAccessibilityDelegate(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * ACTION_DISMISS is offered only while the dialog is
     * cancelable.
     */
    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (this.dialog.mCancelable) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
            info.setDismissable(true);
        } else {
            info.setDismissable(false);
        }

    }

    /**
     * A dismiss request cancels the dialog and is reported as handled; for a non-cancelable
     * dialog, or for any other action, the default handling decides.
     */
    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && this.dialog.mCancelable) {
            this.dialog.cancel();
            return true;
        } else {
            return super.performAccessibilityAction(host, action, args);
        }
    }
}
