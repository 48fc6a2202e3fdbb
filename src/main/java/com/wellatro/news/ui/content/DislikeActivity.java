package com.wellatro.news.ui.content;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;

import unnamed.DislikeCallbackListener;
import unnamed.DislikeNewsRequest;
import unnamed.DislikeReasonRequest;

/**
 * Asks why the reader dislikes an article: the server's reasons for the document are listed,
 * the reader ticks some and submits them, and the page closes with RESULT_OK.
 */
public class DislikeActivity extends HipuBaseAppCompatActivity {
    private String docId;
    private View loadingView;
    private ListView reasonList;
    private final ReasonAdapter feedbackAdapter = new ReasonAdapter();
    private ArrayAdapter<String> listAdapter;

    /** The reasons shown for the document. */
    public static class ReasonAdapter {
        public ArrayList<String> reasons = new ArrayList<String>();
    }

    public static View getLoadingView(DislikeActivity activity) {
        return activity.loadingView;
    }

    public static ReasonAdapter getFeedbackAdapter(DislikeActivity activity) {
        return activity.feedbackAdapter;
    }

    public static String getDocId(DislikeActivity activity) {
        return activity.docId;
    }

    /** Shows the reasons the adapter holds now. */
    public static void updateView(DislikeActivity activity) {
        activity.listAdapter.clear();
        if (activity.feedbackAdapter.reasons != null) {
            activity.listAdapter.addAll(activity.feedbackAdapter.reasons);
        }
        activity.listAdapter.notifyDataSetChanged();
        activity.reasonList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dislike);
        docId = getIntent().getStringExtra("docid");
        loadingView = findViewById(R.id.dislike_loading);
        reasonList = (ListView) findViewById(R.id.dislike_reason_list);
        listAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice,
                new ArrayList<String>());
        reasonList.setAdapter(listAdapter);
        reasonList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        findViewById(R.id.dislike_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        DislikeReasonRequest request = new DislikeReasonRequest(new DislikeCallbackListener(this));
        request.addDocId(docId, getIntent().getStringExtra("pushId"));
        request.dispatch();
    }

    /** Sends the ticked reasons, one dislike each, and closes with RESULT_OK. */
    private void submit() {
        SparseBooleanArray checked = reasonList.getCheckedItemPositions();
        for (int i = 0; i < listAdapter.getCount(); i++) {
            if (checked != null && checked.get(i)) {
                DislikeNewsRequest request = new DislikeNewsRequest(null);
                request.setDislikeReasonParams(docId, null, listAdapter.getItem(i));
                request.dispatch();
            }
        }
        setResult(RESULT_OK);
        finish();
    }
}
