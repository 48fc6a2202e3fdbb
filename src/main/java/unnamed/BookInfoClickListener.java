/*
 * Routes clicks on the book info screen by view id: adding the book to the shelf, opening the
 * first chapter, toggling the summary length, and retrying the chapter load from the empty view.
 * Each action reads and writes the activity's state through static accessors on BookInfoActivity,
 * and the first two also send a click report. Trace enter and exit calls bracket the body.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.novel.BookInfoActivity;

import java.util.HashMap;

@NBSInstrumented
public class BookInfoClickListener implements View.OnClickListener{
    final BookInfoActivity activity;

    public BookInfoClickListener(BookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.txt_bookinfo_addbookshelf:
                // Runs only while the activity reports the book as not shelved, so no add request
                // is sent otherwise. The request's callback refreshes the shelf state and toasts
                // the outcome.
                if (!BookInfoActivity.isInBookshelf(activity)) {
                    ShelfRequest request = new ShelfRequest(ShelfRequest.Operation.ADD, new AddBookshelfResultCallback(this));
                    request.startsWithDigit(BookInfoActivity.getBookId(activity));
                    request.execute();
                    new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET).setPage(activity.getPageEnumId()).setCard(Card.CardAddBook)
                            .setDocId(BookInfoActivity.getBookId(activity)).setWord(BookInfoActivity.getBookName(activity)).send();
                }
                break;

            case R.id.txt_bookinfo_readnow:
                // Reading needs a non-empty chapter list whose first entry has a URL. Otherwise
                // the tap is ignored and nothing is reported.
                if (BookInfoActivity.getChapters(activity) != null && BookInfoActivity.getChapters(activity).size() > 0 &&
                        !TextUtils.isEmpty(BookInfoActivity.getChapters(activity).get(0).url)) {
                    HipuWebViewActivity.launchActivity(activity, BookInfoActivity.getChapters(activity).get(0).url,
                            "bottom", BookInfoActivity.getChapters(activity).get(0).title, "", "");
                    new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET).setPage(activity.getPageEnumId())
                            .setCard(Card.CardReadBook).setActionId("ReadNow")
                            .setDocId(BookInfoActivity.getBookId(activity)).setWord(BookInfoActivity.getBookName(activity)).send();
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("bookname", BookInfoActivity.getBookName(activity));
                    AnalyticsHelper.trackEventMap(activity, "ReadBookContent", params);
                }
                break;

            case R.id.txt_bookinfo_summary:
                // Collapsed means 3 lines and expanded means unlimited. An expanded summary
                // collapses to 3 lines, otherwise it opens to Integer.MAX_VALUE, and then the flag
                // is flipped to match.
                BookInfoActivity.getSummaryView(activity).setMaxLines(BookInfoActivity.isSummaryExpanded(activity) ? 3 : Integer.MAX_VALUE);
                BookInfoActivity.setSummaryExpanded(activity, !BookInfoActivity.isSummaryExpanded(activity));
                break;

            // Tapping the empty placeholder retries the chapter load.
            case R.id.empty_bookshelf:
                BookInfoActivity.loadChapters(activity);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
