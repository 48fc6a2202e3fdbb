/*
 * Refreshes the fragment's current adapter once a filter pass finishes, and does nothing while no
 * adapter is set.
 */
package unnamed;

import android.widget.Filter;

class FilterCompleteListener implements Filter.FilterListener {
  final FavoriteFragment owner;

  FilterCompleteListener(FavoriteFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onFilterComplete(int count) {
    if (this.owner.adapter != null) {
      this.owner.adapter.notifyDataSetChanged();
    }
  }
}
