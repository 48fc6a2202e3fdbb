package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The feedback conversation with the editors. Minimal version written by the account part so that
 * the profile tab's feedback button has its screen; the conversation itself (messages, pictures,
 * sending) is still to come.
 */
public class FeedbackMessageActivity extends HipuBaseAppCompatActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, FeedbackMessageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.feedback_title);
        setContentView(title);
    }
}
