/*
 * Finishes a book deletion. On success it removes the selected books from the adapter and toasts
 * success; on failure it toasts the failure and keeps them. Either way, the screen then shows the
 * normal or empty state depending on whether any real book remains.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.novel.BookShelfActivity;

class DeleteBooksResultCallback implements TaskListener {
    final DeleteBookDialogListener owner;

    DeleteBooksResultCallback(DeleteBookDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskFinished(Task task) {
        ShelfRequest request = (ShelfRequest) task;
        if (request.getResult().isSuccessful() && request.getResponse().isSuccessful()) {
            int apiCount = request.getCount();
            int localCount = BookShelfActivity.getAdapter(owner.activity).deleteSelectedBooks();
            // A mismatch between the request's count and the number removed locally is only
            // logged; the local removal stands.
            if (apiCount != localCount) {
                LogHelper.logInfo(BookShelfActivity.class.getSimpleName(), "Delete Book Count Error! apiCount = " + apiCount + " while localCount = " + localCount);
            }
            ToastUtil.show(R.string.novel_bookshelf_delete_success, true);
        } else {
            ToastUtil.show(R.string.novel_bookshelf_delete_failed, false);
        }

        if(BookShelfActivity.getAdapter(owner.activity).hasBooks()) {
            BookShelfActivity.setStatus(owner.activity, BookShelfActivity.BookShelfStatus.STATUS_NORMAL);
        } else {
            BookShelfActivity.setStatus(owner.activity, BookShelfActivity.BookShelfStatus.STATUS_EMPTY);
        }
    }

    @Override
    public void onCancel() {
        // Cancellation restores the normal state without touching the list.
        BookShelfActivity.setStatus(owner.activity, BookShelfActivity.BookShelfStatus.STATUS_NORMAL);
    }
}
