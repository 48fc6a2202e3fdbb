package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.NewsItem2;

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
        TextView title = new TextView(this);
        title.setText(R.string.purchase_record_title);
        setContentView(title);
    }
}
