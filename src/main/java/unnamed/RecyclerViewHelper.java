/*
 * Finds which RecyclerView child spans the list's horizontal center, using on-screen coordinates.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewHelper {
  public static int findCenterPosition(RecyclerView recyclerView) {
    int childCount = recyclerView.getChildCount();
    if (childCount > 0) {
      // Children are checked in index order and the first match wins.
      for (int childIndex = 0; childIndex < childCount; ++childIndex) {
        View child = recyclerView.getChildAt(childIndex);
        if (isViewAtCenter(recyclerView, child)) {
          return recyclerView.getChildAdapterPosition(child);
        }
      }
    }

    // With no child at the center the child count is returned, for example 3 when three children
    // are attached and none covers the center.
    return childCount;
  }

  public static boolean isViewAtCenter(RecyclerView recyclerView, View view) {
    boolean isCentered = false;
    int childCount = recyclerView.getChildCount();
    int[] recyclerLocation = new int[2];
    int[] childLocation = new int[2];
    recyclerView.getLocationOnScreen(recyclerLocation);
    int recyclerCenterX = recyclerLocation[0] + recyclerView.getWidth() / 2;
    if (childCount > 0) {
      view.getLocationOnScreen(childLocation);
      // Both edges are inclusive: with the list at x 0 and width 1080 the center is 540, so a
      // child at x 300 and width 240 spanning 300 to 540 counts.
      if (childLocation[0] <= recyclerCenterX && childLocation[0] + view.getWidth() >= recyclerCenterX) {
        isCentered = true;
      }
    }

    return isCentered;
  }
}
