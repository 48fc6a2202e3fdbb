/*
 * Confirms deletion of the selected books. The left button sends a delete request for the
 * adapter's selected books, dismisses the dialog and reports the request's JSON as the doc id. The
 * right button only dismisses.
 */
package unnamed;

import android.app.Dialog;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.novel.BookShelfActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

public class DeleteBookDialogListener implements SimpleDialog.SimpleDialogListener {
    final BookShelfActivity activity;

    public DeleteBookDialogListener(BookShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        ShelfRequest request = new ShelfRequest(ShelfRequest.Operation.DELETE,
                new DeleteBooksResultCallback(this));
        // getSelectedBooks has already dropped books with empty ids.
        request.setBooks(BookShelfActivity.getAdapter(activity).getSelectedBooks());
        request.execute();
        dialog.dismiss();

        new ActionReporter.ActionBuilder(ActionMethod.DELETE_DOC).setPage(activity.getPageEnumId())
                .setDocId(request.toJson()).send();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        dialog.dismiss();
    }
}
