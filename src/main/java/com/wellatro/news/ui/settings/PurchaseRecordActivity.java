package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.EcAudioCard;
import unnamed.NewsItem2;
import unnamed.PurchaseRecordAdapter;
import unnamed.PurchaseRecordClickListener;
import unnamed.PurchaseRecordItemClickListener;
import unnamed.PurchaseRecordRefreshListener;
import unnamed.PurchaseRecordResultCallback;
import unnamed.PurchaseRecordTask;

/**
 * The reader's purchases. Its list comes from the purchase record request, which the pay part brings; until then the page shows its title only.
 */
public class PurchaseRecordActivity extends HipuBaseAppCompatActivity {

    /** The purchased albums in list order, below the list's header row. */
    private final List<NewsItem2> records = new ArrayList<>();

    public static List<NewsItem2> getRecords(PurchaseRecordActivity activity) {
        return activity.records;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_record_activity);
        ((TextView) findViewById(R.id.purchase_record_title)).setText(R.string.purchase_record_title);
        loadingView = findViewById(R.id.purchase_record_loading);
        emptyView = findViewById(R.id.purchase_record_empty);
        findViewById(R.id.empty_button).setOnClickListener(new PurchaseRecordClickListener(this));
        refreshListView = (PullToRefreshListView) findViewById(R.id.purchase_record_list);
        refreshListView.setOnRefreshListener(new PurchaseRecordRefreshListener(this));
        ListView list = refreshListView.getRefreshableView();
        // The header row is why the item listener shifts positions by one.
        list.addHeaderView(new View(this));
        adapter = new PurchaseRecordAdapter(this, R.layout.purchase_record_item);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new PurchaseRecordItemClickListener(this));
        reload(this);
    }

    private View loadingView;
    private View emptyView;
    private PullToRefreshListView refreshListView;
    private PurchaseRecordAdapter adapter;

    /** Asks for the records again, with the loading view. */
    public static void reload(PurchaseRecordActivity activity) {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        refreshRecords(activity);
    }

    /** Asks for the records again; the list's pull shows the wait. */
    public static void refreshRecords(PurchaseRecordActivity activity) {
        new PurchaseRecordTask(new PurchaseRecordResultCallback(activity)).execute();
    }

    public static PullToRefreshListView getRefreshListView(PurchaseRecordActivity activity) {
        return activity.refreshListView;
    }

    public static View getLoadingView(PurchaseRecordActivity activity) {
        return activity.loadingView;
    }

    public static void setRecords(PurchaseRecordActivity activity, List<EcAudioCard> records) {
        activity.records.clear();
        if (records != null) {
            activity.records.addAll(records);
        }
    }

    /** State 1 is the empty page with its reload button, state 2 the list. */
    public static void showState(PurchaseRecordActivity activity, int state) {
        activity.emptyView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        activity.refreshListView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
    }

    public static void bindRecords(PurchaseRecordActivity activity) {
        List<EcAudioCard> cards = new ArrayList<>();
        for (NewsItem2 record : activity.records) {
            cards.add((EcAudioCard) record);
        }
        activity.adapter.clear();
        activity.adapter.addItems(cards);
    }
}
