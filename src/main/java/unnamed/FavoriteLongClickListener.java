/*
 * A long press on a favorite's row opens that item's action menu.
 */
package unnamed;

import android.view.View;

final class FavoriteLongClickListener implements View.OnLongClickListener {
    final NewsItem4 item;
    final FavoritesActionPresenter presenter;

    FavoriteLongClickListener(NewsItem4 item, FavoritesActionPresenter presenter) {
        this.item = item;
        this.presenter = presenter;
    }

    @Override
    public boolean onLongClick(View v) {
        FavoritesActionPresenter.showItemMenu(item, presenter);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
