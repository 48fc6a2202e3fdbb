/*
 * Handles a tap on a reading history row. It turns the adapter's cursor row into a news item and
 * opens it, or shows a toast when no item comes back.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.settings.ReadingHistoryActivity;

@NBSInstrumented
public class ReadingHistoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ReadingHistoryActivity activity;
    final Cursor cursor;

    public ReadingHistoryItemClickListener(ReadingHistoryActivity readinghistoryactivity, Cursor cursor1)
    {
        activity = readinghistoryactivity;
        cursor = cursor1;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i,
                            long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        // A null result from fromCursor leads to the toast branch, and nothing is opened.
        NewsItem2 newsitem = ChannelUtil.fromCursor((Cursor)ReadingHistoryActivity.getHistoryAdapter(activity).getItem(i));
        if(newsitem == null)
        {
            ToastUtil.show("\u65E0\u6CD5\u6253\u5F00\u9605\u8BFB\u5386\u53F2", false);
            NBSEventTraceEngine.onItemClickExit();
        } else {
            ReadingHistoryActivity.openNewsItem(activity, newsitem, i);
            // After opening the item, the captured cursor's current row count is saved in the
            // activity's historyCount.
            activity.historyCount = cursor.getCount();
            NBSEventTraceEngine.onItemClickExit();
        }
    }
}
