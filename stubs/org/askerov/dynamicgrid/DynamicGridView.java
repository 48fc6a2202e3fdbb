/*
 * Stand-in for the DynamicGrid library, which no registry serves: a plain GridView with the
 * listener types its callers implement. It offers no drag editing, so it is never in edit mode.
 */
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class DynamicGridView extends GridView {
    /** Which items may move, and where a drag starts and ends. */
    public interface b {
        boolean a(int position);

        void b(int position);

        void a(int originalPosition, int newPosition);
    }

    /** A drop has finished. */
    public interface f {
        void a();
    }

    /** A drag picks up and moves an item view. */
    public interface h {
        void a(View item, int position, long itemId);

        void b(View item, int position, long itemId);
    }

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the grid is in edit mode; it never is here. */
    public boolean b() {
        return false;
    }
}
