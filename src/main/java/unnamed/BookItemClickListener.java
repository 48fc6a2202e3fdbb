/*
 * Opens the book detail screen when a novel card's row is tapped, after reporting the click. The
 * book is passed to BookInfoActivity as the uuid of the holder's current model, under the extra
 * key bookinfo_uuid_key.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.novel.BookInfoActivity;

@NBSInstrumented
class BookItemClickListener implements View.OnClickListener{
    final NovelBookViewHolder holder;

    BookItemClickListener(NovelBookViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the whole handler body, so new steps belong
        // between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new ActionReporter.ActionBuilder(ActionMethod.A_ClickNovelcard)
                .setPage(Page.PageNewsActivity)
                .send();
        Context context = holder.rootView.getContext();
        Intent intent = new Intent(context, BookInfoActivity.class);
        // The model is read at tap time, so the uuid belongs to whichever card was bound last.
        intent.putExtra("bookinfo_uuid_key", holder.model.info.uuid);
        context.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
