/*
 * When the single-item unfavorite confirmation is dismissed, it wraps the long-pressed item in a
 * one-element list and passes that list to the edit presenter's deleteItems.
 */
package unnamed;

import android.app.Dialog;

import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;

import java.util.ArrayList;

class UnfavoriteCallback implements LocationSwitchSimpleDialog.Callback2 {
    final FavoriteActionDialogListener listener;

    UnfavoriteCallback(FavoriteActionDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShow(Dialog dialog) {
    }

    @Override
    public void onDismiss(Dialog dialog) {
        // deleteItems takes a list, the same call used for batch deletion, so the single item is
        // wrapped in one.
        ArrayList<NewsItem4> selectedItems = new ArrayList<>();
        selectedItems.add(listener.item);
        listener.presenter.editMode.deleteItems(selectedItems);
    }
}
