package com.wellatro.news.ui.settings;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.ListView;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;

import unnamed.ChannelUtil;
import unnamed.DataSource;
import unnamed.EventReporter;
import unnamed.NewsItem2;
import unnamed.ReadingHistoryFetchListener;
import unnamed.ReadingHistoryItemClickListener;
import unnamed.ReadingHistorySwipeListener;

/**
 * The reader's reading history (the profile tab opens it): the articles opened from the lists,
 * newest first. A tapped row opens its article, "clear" empties the history, a swipe back leaves.
 */
public class ReadingHistoryActivity extends HipuBaseAppCompatActivity {
    public int historyCount;
    private SimpleCursorAdapter historyAdapter;
    private ListView listView;
    private View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reading_history_activity);
        ((SwipableVerticalLinearLayout) findViewById(R.id.reading_history_root))
                .setOnSwipingListener(new ReadingHistorySwipeListener(this));
        listView = (ListView) findViewById(R.id.reading_history_list);
        emptyView = findViewById(R.id.reading_history_empty);
        historyAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, null,
                new String[]{"title", "source"}, new int[]{android.R.id.text1, android.R.id.text2}, 0);
        listView.setAdapter(historyAdapter);
        findViewById(R.id.reading_history_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelUtil.clearReadingHistory();
                EventReporter.reportActionIdOnPage(ActionMethod.A_reading_history_clear_all_records, null, getPageEnumId());
                showHistory();
            }
        });
        showHistory();
    }

    private void showHistory() {
        Cursor cursor = ChannelUtil.queryReadingHistory();
        historyAdapter.changeCursor(cursor);
        historyCount = cursor.getCount();
        emptyView.setVisibility(historyCount == 0 ? View.VISIBLE : View.GONE);
        listView.setOnItemClickListener(new ReadingHistoryItemClickListener(this, cursor));
    }

    @Override
    public int getPageEnumId() {
        return Page.PageReadingHistory;
    }

    @Override
    public void onDestroy() {
        historyAdapter.changeCursor(null);
        super.onDestroy();
    }

    public void onBack(View view) {
        finish();
    }

    public static SimpleCursorAdapter getHistoryAdapter(ReadingHistoryActivity activity) {
        return activity.historyAdapter;
    }

    /** Opens the article through a data source of its own, as the lists do (ReadingHistoryFetchListener). */
    public static void openNewsItem(ReadingHistoryActivity activity, NewsItem2 item, int position) {
        ArrayList<NewsItem2> items = new ArrayList<NewsItem2>();
        items.add(item);
        DataSource source = new DataSource(null, null, null, null);
        HipuApplication.getInstance().mTempDataSource = source;
        source.init(new ReadingHistoryFetchListener(activity, item, position), items);
        source.notifyListUpdated();
    }
}
