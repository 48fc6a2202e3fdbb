package com.wellatro.news.ui.content;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.List;

import unnamed.ChatMessage;
import unnamed.DocFeedbackScrollTask;
import unnamed.FeedbackHistoryTask;
import unnamed.Task;
import unnamed.TaskListener;

/**
 * The reader's feedback conversation with the editors, opened from an article's menu (the
 * article's id comes as "docid"). The history is loaded and the view scrolled to its end.
 */
public class DocFeedbackActivity extends HipuBaseAppCompatActivity {
    private ScrollView scrollView;
    private TextView historyText;
    String docId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doc_feedback_activity);
        docId = getIntent().getStringExtra("docid");
        scrollView = (ScrollView) findViewById(R.id.feedback_scroll);
        historyText = (TextView) findViewById(R.id.feedback_history);
        scrollView.post(new DocFeedbackScrollTask(this));
    }

    public static ScrollView getScrollView(DocFeedbackActivity activity) {
        return activity.scrollView;
    }

    public static void loadFeedback(DocFeedbackActivity activity) {
        FeedbackHistoryTask task = new FeedbackHistoryTask(new HistoryListener(activity));
        task.setQuery(null, null, 20);
        task.execute();
    }

    /** Shows each message of the history on its own line, the sender first. */
    static class HistoryListener implements TaskListener {
        final DocFeedbackActivity activity;

        HistoryListener(DocFeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTaskFinished(Task task) {
            List<ChatMessage> messages = ((FeedbackHistoryTask) task).getMessages();
            if (messages == null || activity.isFinishing()) {
                return;
            }
            StringBuilder text = new StringBuilder();
            for (ChatMessage message : messages) {
                text.append(message.nickname).append(": ").append(message.text).append('\n');
            }
            activity.historyText.setText(text);
        }

        @Override
        public void onCancel() {
        }
    }
}
