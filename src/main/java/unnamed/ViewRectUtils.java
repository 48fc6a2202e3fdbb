/*
 * Turns a view's bounds into the coordinates of an ancestor ViewGroup. The static initializer
 * picks one implementation by API level, and initAndOffsetRect first sets the rect to the view's
 * own size at the origin before offsetting it.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class ViewRectUtils {
    private static ViewRectUtils.RectOffset impl;

    static void offsetRect(ViewGroup group, View view, Rect rect) {
        impl.offsetRect(group, view, rect);
    }

    public static void initAndOffsetRect(ViewGroup group, View view, Rect rect) {
        rect.set(0, 0, view.getWidth(), view.getHeight());
        offsetRect(group, view, rect);
    }

    static {
        // API 11 and later delegate to ViewGroupRectHelper; earlier versions use the framework
        // offset plus the view's scroll.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            impl = new ViewRectUtils.Api11RectOffset();
        } else {
            impl = new ViewRectUtils.LegacyRectOffset();
        }

    }

    static class Api11RectOffset implements ViewRectUtils.RectOffset {
        Api11RectOffset() {
        }

        @Override
        public void offsetRect(ViewGroup group, View view, Rect rect) {
            ViewGroupRectHelper.offsetDescendantRect(group, view, rect);
        }
    }

    static class LegacyRectOffset implements ViewRectUtils.RectOffset {
        LegacyRectOffset() {
        }

        @Override
        public void offsetRect(ViewGroup group, View view, Rect rect) {
            group.offsetDescendantRectToMyCoords(view, rect);
            // Adds the view's scroll after the framework offset: a rect moved from (0,0) to
            // (10,20) with scrollY 5 ends at (10,25).
            rect.offset(view.getScrollX(), view.getScrollY());
        }
    }

    interface RectOffset {
        void offsetRect(ViewGroup group, View view, Rect rect);
    }
}
