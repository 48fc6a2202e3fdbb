/*
 * Resizes an activity's content view to the visible window frame so the soft keyboard does not
 * hide its lower part. attach builds a helper that registers a global-layout listener calling
 * adjustContentHeight on each layout pass. The listener is the only holder of the helper after
 * attach returns.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class WindowResizeHelper {

    public static void attach(Activity activity) {
        new WindowResizeHelper(activity);
    }

    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    /**
     * Last applied visible height; it starts at 0, so the first layout pass always applies a
     * height.
     */
    private int visibleHeight;

    private WindowResizeHelper(Activity activity) {
        // Expects the content container to be a FrameLayout with at least one child, whose layout
        // params are then cast to FrameLayout's.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);

        // deal with soft input visible that will hide low part's view
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ContentLayoutListener(this));
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * Acts only when the visible height changed. With a root height of 1920 and a visible bottom
     * of 1100, the offset is 820, above 480, so the content height becomes 1100.
     */
    final void adjustContentHeight() {
        int currentVisibleHeight = getVisibleFrameHeight();

        // visible frame has really changed
        if (currentVisibleHeight != visibleHeight) {
            int availableHeight = contentView.getRootView().getHeight();
            int offset = availableHeight - currentVisibleHeight;

            if (offset > availableHeight / 4) {
                // put contentView above soft-input
                contentParams.height = availableHeight - offset;
            } else {
                // use visible frame height
                contentParams.height = currentVisibleHeight;
            }
            // The new height takes effect only after a layout pass, which fires the listener
            // again; the equal height then stops a loop.
            contentView.requestLayout();
            visibleHeight = currentVisibleHeight;
        }
    }

    private int getVisibleFrameHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // From KitKat on, the visible frame's bottom edge is used; earlier versions use its bottom
        // minus its top.
        return StatusBarUtil.isKitKatOrAbove() ? rect.bottom : rect.bottom - rect.top;
    }
}
