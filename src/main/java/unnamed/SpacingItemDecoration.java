package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item decoration that sets only left and right offsets. Every item gets a fixed left gap, except
 * the first item, which gets its own left gap, and the last item also gets a right gap.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftSpacing;
    private final int firstLeftSpacing;
    private final int lastRightSpacing;

    public SpacingItemDecoration(final int leftSpacing, final int firstLeftSpacing, final int lastRightSpacing) {
        this.leftSpacing = leftSpacing;
        this.firstLeftSpacing = firstLeftSpacing;
        this.lastRightSpacing = lastRightSpacing;
    }

    @Override
    public void getItemOffsets(
            final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        // For three items, position 0 gets firstLeftSpacing on the left and 0 on the right,
        // position 1 gets leftSpacing, and position 2 gets leftSpacing plus lastRightSpacing. A
        // single item gets both the first-left and the last-right gaps.
        outRect.right = 0;
        if (parent.getAdapter().getItemCount() - 1 == parent.getChildLayoutPosition(view)) {
            outRect.right = lastRightSpacing;
        }

        outRect.left = leftSpacing;
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = firstLeftSpacing;
        }
    }
}
