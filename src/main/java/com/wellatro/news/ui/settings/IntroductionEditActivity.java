package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.Timer;

import unnamed.GlobalDataCache;
import unnamed.IntroductionSaveCallback;
import unnamed.ShowKeyboardTask;
import unnamed.UserInfoRequest;

/**
 * Edits the account introduction: the text is sent with UserInfoRequest and the page closes once
 * the server takes it for approval.
 */
public class IntroductionEditActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    private EditText input;
    private View progressView;
    private boolean requesting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.introduction_edit);
        input = (EditText) findViewById(R.id.introduction_edit_input);
        progressView = findViewById(R.id.introduction_edit_progress);
        findViewById(R.id.introduction_edit_submit).setOnClickListener(this);
        // The keyboard comes up once the window is shown.
        new Timer().schedule(new ShowKeyboardTask(this), 300);
    }

    @Override
    public void onClick(View v) {
        String text = input.getText().toString().trim();
        if (requesting || TextUtils.isEmpty(text)) {
            return;
        }
        requesting = true;
        progressView.setVisibility(View.VISIBLE);
        UserInfoRequest request = new UserInfoRequest(new IntroductionSaveCallback(this));
        request.setProfileParams(GlobalDataCache.getInstance().getAccount().utk, text);
        request.dispatch();
    }

    public static EditText getIntroEdit(IntroductionEditActivity activity) {
        return activity.input;
    }

    public static View getLoadingView(IntroductionEditActivity activity) {
        return activity.progressView;
    }

    public static void setRequesting(IntroductionEditActivity activity, boolean value) {
        activity.requesting = value;
    }
}
