package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.Map;
import java.util.TreeMap;

/**
 * Tracks which rows of a list are on screen. Minimal form written for the content-web part; the
 * ads part owns this class.
 */
public class ViewExposureTracker {

    /** One row: its position, its view and its type (the view's String tag, if any). */
    public static class ExposureItem {
        public final int position;
        public final View view;
        public final String type;

        public ExposureItem(int position, View view) {
            this.position = position;
            this.view = view;
            Object tag = view == null ? null : view.getTag();
            this.type = tag instanceof String ? (String) tag : null;
        }
    }

    /**
     * Fills positionMap with the rows showing more than minRatio of their height; rows that were
     * in positionMap and no longer show go to sectionMap, which is cleared first.
     */
    public static void trackExposure(ViewGroup list, TreeMap<Integer, ExposureItem> positionMap,
                                     TreeMap<Integer, ExposureItem> sectionMap, double minRatio) {
        int first = list instanceof AdapterView ? ((AdapterView<?>) list).getFirstVisiblePosition() : 0;
        TreeMap<Integer, ExposureItem> shown = new TreeMap<>();
        Rect rect = new Rect();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            int height = child.getHeight();
            if (child.getLocalVisibleRect(rect) && height > 0 && rect.height() > minRatio * height) {
                shown.put(first + i, new ExposureItem(first + i, child));
            }
        }
        sectionMap.clear();
        for (Map.Entry<Integer, ExposureItem> entry : positionMap.entrySet()) {
            if (!shown.containsKey(entry.getKey())) {
                sectionMap.put(entry.getKey(), entry.getValue());
            }
        }
        positionMap.clear();
        positionMap.putAll(shown);
    }

    /** The first row of the given type, or null. */
    public static ExposureItem getExposureItem(String type, TreeMap<Integer, ExposureItem> map) {
        if (map != null) {
            for (ExposureItem item : map.values()) {
                if (item != null && type.equals(item.type)) {
                    return item;
                }
            }
        }
        return null;
    }
}
