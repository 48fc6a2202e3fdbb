package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.InviteBindRequest;
import unnamed.InviteCodeClickListener;
import unnamed.InviteCodeSubmitCallback;

/**
 * Takes an invite code and binds it to the account with InviteBindRequest.
 */
public class InviteCodeInputActivity extends HipuBaseAppCompatActivity {
    private EditText codeInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_code_input);
        codeInput = (EditText) findViewById(R.id.invite_code_input);
        findViewById(R.id.invite_code_submit).setOnClickListener(new InviteCodeClickListener(this));
    }

    public static void submitInviteCode(InviteCodeInputActivity activity) {
        String code = activity.codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        InviteBindRequest request = new InviteBindRequest(new InviteCodeSubmitCallback(activity));
        request.startsWithDigit(code);
        request.dispatch();
    }
}
