package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.Timer;

import unnamed.NicknameChangeCallback;
import unnamed.SetNicknameRequest;
import unnamed.NicknameShowKeyboardTask;

/**
 * Edits the account nickname: the entered name is sent with SetNicknameRequest and the page closes
 * once the server takes it for approval.
 */
public class NicknameEditActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    private EditText input;
    private View progressView;
    private boolean submitting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nickname_edit);
        input = (EditText) findViewById(R.id.nickname_edit_input);
        progressView = findViewById(R.id.nickname_edit_progress);
        findViewById(R.id.nickname_edit_submit).setOnClickListener(this);
        // The keyboard comes up once the window is shown.
        new Timer().schedule(new NicknameShowKeyboardTask(this), 300);
    }

    @Override
    public void onClick(View v) {
        String text = input.getText().toString().trim();
        if (submitting || TextUtils.isEmpty(text)) {
            return;
        }
        submitting = true;
        progressView.setVisibility(View.VISIBLE);
        SetNicknameRequest request = new SetNicknameRequest(new NicknameChangeCallback(this));
        request.setNickname(text);
        request.dispatch();
    }

    public static EditText getNicknameInput(NicknameEditActivity activity) {
        return activity.input;
    }

    public static View getProgressView(NicknameEditActivity activity) {
        return activity.progressView;
    }

    public static void setSubmitting(NicknameEditActivity activity, boolean value) {
        activity.submitting = value;
    }
}
