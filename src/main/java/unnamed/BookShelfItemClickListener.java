/*
 * Handles a tap on a book cell. In the adapter's select mode it toggles the book's selection and
 * refreshes the grid; otherwise it opens the book info screen for this book's id and reports the
 * click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.novel.BookInfoActivity;

@NBSInstrumented
class BookShelfItemClickListener implements View.OnClickListener {
    final BookShelfAdapter owner;
    final BookShelfItem book;

    BookShelfItemClickListener(BookShelfAdapter owner,
                               BookShelfItem book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (owner.selectMode) {
            book.selected = !book.selected;
            // Refreshes the whole grid so the check image reflects the new flag.
            owner.notifyDataSetChanged();
        } else {
            Intent intent = new Intent(owner.context, BookInfoActivity.class);
            intent.putExtra("bookinfo_uuid_key", book.bookId);
            owner.context.startActivity(intent);
            new ActionReporter.ActionBuilder(ActionMethod.CLICK_DOC).setPage(owner.pageEnumId)
                    .setDocId(book.bookId).setWord(book.bookName).send();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
