/*
 * Stand-in for the DynamicGrid library, which no registry serves: a plain GridView with the
 * listener types its callers implement. Edit mode is entered and left by call; in it, a finger
 * moved over another cell moves the dragged item there and lifting it drops it.
 */
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class DynamicGridView extends GridView {
    /** Which items may move, and where a drag starts and ends. */
    public interface b {
        boolean a(int position);

        void b(int position);

        void a(int originalPosition, int newPosition);
    }

    /** The adapter of a grid whose items move. */
    public interface DynamicGridAdapterInterface {
        void reorderItems(int originalPosition, int newPosition);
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

    private b dragListener;
    private f dropListener;
    private boolean editMode;
    /** The item being dragged, -1 when none. */
    private int dragPosition = -1;

    public void setOnDragListener(b listener) {
        dragListener = listener;
    }

    public void setOnDropListener(f listener) {
        dropListener = listener;
    }

    public void setOnSelectedItemBitmapCreationListener(h listener) {
    }

    /** Enters edit mode for the item at position, if it may move; there is no drag by touch. */
    public void startEditMode(int position) {
        if (dragListener == null || dragListener.a(position)) {
            editMode = true;
            dragPosition = position;
            if (dragListener != null) {
                dragListener.b(position);
            }
        }
    }

    public void stopEditMode() {
        editMode = false;
        dragPosition = -1;
        if (dropListener != null) {
            dropListener.a();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editMode || dragPosition < 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int target = pointToPosition((int) event.getX(), (int) event.getY());
            if (target != INVALID_POSITION && target != dragPosition && (dragListener == null || dragListener.a(target))) {
                ((DynamicGridAdapterInterface) getAdapter()).reorderItems(dragPosition, target);
                if (dragListener != null) {
                    dragListener.a(dragPosition, target);
                }
                dragPosition = target;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragPosition = -1;
            if (dropListener != null) {
                dropListener.a();
            }
        }
        return true;
    }

    /** Whether the grid is in edit mode. */
    public boolean b() {
        return editMode;
    }
}
