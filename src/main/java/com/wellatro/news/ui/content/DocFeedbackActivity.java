package com.wellatro.news.ui.content;

import android.os.Bundle;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * Feedback on a document, opened with its doc id from a feed item's menu or the font popup.
 * Minimal version written by the comments part so that the feed's feedback action has its screen;
 * the account part owns this class and the feedback conversation itself.
 */
public class DocFeedbackActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.feedback_title);
        setContentView(title);
    }
}
