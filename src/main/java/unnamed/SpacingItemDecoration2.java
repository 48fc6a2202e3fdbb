/*
 * Adds horizontal spacing around RecyclerView items: each item gets a left gap, the first item's
 * left gap can differ, and only the last item gets a right gap. Top and bottom offsets are not
 * touched.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration2 extends RecyclerView.ItemDecoration {
    private final int leftSpacing;
    private final int firstItemSpacing;
    private final int lastItemSpacing;

    /**
     * One value for all three gaps.
     */
    public SpacingItemDecoration2(int i) {
        this(i, i, i);
    }

    /**
     * The last item's right gap equals the shared spacing.
     */
    public SpacingItemDecoration2(int space, int firstItemSpacing) {
        this(space, firstItemSpacing, space);
    }

    public SpacingItemDecoration2(int leftSpacing, int firstItemSpacing, int lastItemSpacing) {
        this.leftSpacing = leftSpacing;
        this.firstItemSpacing = firstItemSpacing;
        this.lastItemSpacing = lastItemSpacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.right = 0;
        // Example: with 5 items only layout position 4 gets lastItemSpacing and all others keep
        // right 0; a one-item list gets both the first-item left gap and the last-item right gap.
        if (recyclerView.getAdapter().getItemCount() - 1 == recyclerView.getChildLayoutPosition(view)) {
            rect.right = this.lastItemSpacing;
        }
        rect.left = this.leftSpacing;
        if (recyclerView.getChildLayoutPosition(view) == 0) {
            rect.left = this.firstItemSpacing;
        }
    }
}
