/*
 * Handles the result of the add-to-bookshelf request started from the book info screen. On success
 * it refreshes that screen's bookshelf state and shows a confirmation toast; otherwise it shows a
 * service-issue toast.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.novel.BookInfoActivity;

class AddBookshelfResultCallback implements TaskListener {
    final BookInfoClickListener owner;

    AddBookshelfResultCallback(BookInfoClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskFinished(Task aTask) {
        ShelfRequest request = (ShelfRequest) aTask;
        // Both the transport result and the parsed response must succeed. Either one failing leads
        // to the service-issue toast.
        if (request.getResult().isSuccessful() && request.getResponse().isSuccessful()) {
            BookInfoActivity.updateBookshelfState(owner.activity);
            ToastUtil.show(R.string.novel_bookinfo_already_addin_bookshelf, true);
        } else {
            ToastUtil.show(com.wellatro.ad.R.string.webservice_issue, false);
        }
    }

    @Override
    public void onCancel() {

    }
}
