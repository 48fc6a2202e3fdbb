/*
 * Runs when the batch unfavorite confirmation is dismissed: it asks the edit presenter to delete
 * the selected items, then reports their document ids joined by semicolons.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentValues;

import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;

import java.util.ArrayList;

class BatchUnfavoriteListener implements LocationSwitchSimpleDialog.Callback2 {
    final FavoritesActionPresenter presenter;
    final ArrayList selected;

    BatchUnfavoriteListener(FavoritesActionPresenter thiz, ArrayList list) {
        presenter = thiz;
        selected = list;
    }

    @Override
    public void onShow(Dialog dialog) {
    }

    @Override
    public void onDismiss(Dialog dialog) {
        presenter.editMode.deleteItems(selected);

        ContentValues values = new ContentValues();
        // The list is never empty here because deleteSelected opens this dialog only after finding
        // a selection; ids a, b, c become a;b;c.
        String docIds = ((NewsItem4) selected.get(0)).docId;
        for (int index = 0; index < selected.size() - 1; index++) {
            docIds = docIds + ';' + ((NewsItem4) selected.get(index + 1)).docId;
        }
        values.put("doc_id", docIds);
        EventReporter.report(22, 10, (String) null, null, values);
    }
}
