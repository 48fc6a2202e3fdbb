/*
 * Tracks at most one popup window through a static weak reference. Setting a new popup closes the
 * previous one, and the manager never keeps a popup from being garbage collected.
 */
package unnamed;

import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

public class PopupManager {
    static WeakReference<PopupWindow> currentPopup = null;

    public static void setCurrentPopup(PopupWindow popup) {
        // null forgets the current popup without dismissing it.
        if (popup == null) {
            currentPopup = null;
            return;
        }
        dismissCurrentPopup();
        currentPopup = new WeakReference<PopupWindow>(popup);
    }

    public static void dismissCurrentPopup() {
        if (currentPopup != null) {
            PopupWindow popup = currentPopup.get();
            if (popup != null) {
                popup.dismiss();
            }
            currentPopup = null;
        }
    }

    /**
     * True while the popup object is still reachable, whether or not it is showing.
     */
    public static boolean hasPopup() {
        if (currentPopup != null) {
            PopupWindow popup = currentPopup.get();
            if (popup != null) {
                return true;
            }
        }
        return false;
    }
}
