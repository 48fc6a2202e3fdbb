package com.wellatro.news.ui.content;

import android.os.Bundle;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * Feedback on an article, opened from the article's report row with the card, its doc id and
 * channel id. Minimal version written by the comments part so that the report row has its screen;
 * the feedback conversation itself is still to come.
 */
public class PushFeedbackActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.feedback_title);
        setContentView(title);
    }
}
