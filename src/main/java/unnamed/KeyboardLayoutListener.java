/*
 * Resizes the feedback input panel once to fit the part of the window that is visible, then
 * removes itself from the view tree observer.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.wellatro.news.ui.settings.FeedbackMessageActivity;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final private FeedbackMessageActivity activity;

    public KeyboardLayoutListener(FeedbackMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // fit the panel to the visible part of the window
        int screenOffset[] = new int[2];
        activity.inputPanel.getLocationOnScreen(screenOffset);
        // Y of the panel's top edge in screen coordinates.
        int inputPanelTop = screenOffset[1];

        Rect appFrame = new Rect();
        activity.inputPanel.getWindowVisibleDisplayFrame(appFrame);
        // Moves the panel up by the top inset of the visible frame.
        activity.inputPanel.setY(-appFrame.top);
        // The height runs from the panel's top to the bottom of the visible frame, corrected by
        // the frame's top. For example, a frame top of 50, a frame bottom of 1200 and a panel top
        // of 300 give 1200 - 300 + 50 = 950.
        activity.inputPanel.getLayoutParams().height = appFrame.bottom - inputPanelTop + appFrame.top;
        activity.inputPanel.requestLayout();
        // The listener removes itself, so the resize happens on one layout pass only.
        // removeOnGlobalLayoutListener exists only from API 16; older versions use the deprecated
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            activity.inputPanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        else
            activity.inputPanel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
