/*
 * Click listener on the popup's root content view, so a tap on the root itself closes the popup.
 * It dismisses the window, unregisters the night-mode receiver and notifies the caller's listener
 * if present. NetworkBench trace calls bracket the body.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FontPopupOutsideClickListener implements View.OnClickListener {
    final FontSizePopup popup;

    FontPopupOutsideClickListener(FontSizePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        popup.popupWindow.dismiss();
        popup.unregisterReceiver();
        if (popup.dismissListener != null) {
            popup.dismissListener.onDismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
