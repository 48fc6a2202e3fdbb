/*
 * Opens a chapter in the web view screen with the chapter's URL and trimmed title, then sends a
 * click report and an analytics event carrying the book name. The book id, name, page id and
 * context come from the owning adapter, so setBookName must be called first for the reports to
 * carry a name.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.novel.BookInfoData;

import java.util.HashMap;

@NBSInstrumented
class ChapterClickListener implements View.OnClickListener{
    final ChapterListAdapter adapter;
    final BookInfoData.ChapterList.Chapter chapter;

    ChapterClickListener(ChapterListAdapter adapter,
                         BookInfoData.ChapterList.Chapter chapter){
        this.adapter = adapter;
        this.chapter = chapter;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        HipuWebViewActivity.launchActivity(adapter.context, chapter.url, "bottom", chapter.title.trim(), "", "");
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET).setPage(adapter.pageEnumId)
                .setCard(Card.CardReadBook).setActionId("ReadNow")
                .setDocId(adapter.bookId).setWord(adapter.bookName).send();
        // Sends the same event name and parameter as the read-now button on the book info screen,
        // so both paths produce identical events.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("bookname", adapter.bookName);
        AnalyticsHelper.trackEventMap(adapter.context, "ReadBookContent", params);
        NBSEventTraceEngine.onClickEventExit();
    }
}
