package com.wellatro.news.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BaseShareMessage;
import unnamed.WeiboLogin;
import unnamed.WeiboSendCallback;
import unnamed.WeiboShareHelper;
import unnamed.WeiboShareRunnable;
import unnamed.WeiboUpdateRunnable;

/**
 * The Weibo share screen that the share popup opens: the message's Weibo text ("shareData"
 * built for "target") in an editor with its picture, sent through WeiboShareHelper once the
 * account holds a Weibo token; without one the Weibo sign-in (WeiboLogin) starts first.
 */
public class WeiboEditActivity extends HipuBaseAppCompatActivity {
    /** Longest post Weibo takes, in characters. */
    static final int MAX_LENGTH = 140;
    private static String pendingContent;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public View sendButton;
    public View loadingView;
    public WeiboLogin weiboClient;
    /** Set once a failed send was retried, so a second failure is shown instead. */
    public boolean retried = false;
    EditText contentView;
    TextView countView;
    String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_edit_layout);
        weiboClient = new WeiboLogin(this);
        sendButton = findViewById(R.id.weibo_edit_send);
        loadingView = findViewById(R.id.weibo_edit_loading);
        contentView = (EditText) findViewById(R.id.weibo_edit_content);
        countView = (TextView) findViewById(R.id.weibo_edit_count);
        BaseShareMessage shareData = (BaseShareMessage) getIntent().getSerializableExtra("shareData");
        if (shareData != null) {
            contentView.setText(shareData.buildText(getIntent().getIntExtra("target", 0)));
            imageUrl = shareData.getThumbUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ((YdNetworkImageView) findViewById(R.id.weibo_edit_image)).setImageUrl(imageUrl, 0, true);
            }
        }
        contentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mainHandler.post(new WeiboUpdateRunnable(new UpdateTask(WeiboEditActivity.this)));
            }
        });
        refreshState(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        weiboClient.handleAuthResult(requestCode, resultCode, data);
    }

    /** Sends what the editor holds; the result comes back to WeiboSendCallback. */
    public void onSend(View view) {
        pendingContent = contentView.getText().toString();
        sendButton.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        mainHandler.post(new WeiboShareRunnable(new ShareTask(this)));
    }

    public void onBack(View view) {
        finish();
        overridePendingTransition(com.wellatro.ad.R.anim.stay, com.wellatro.ad.R.anim.slide_out_right);
    }

    public static String getPendingContent() {
        return pendingContent;
    }

    /** Posts the text, or starts the Weibo sign-in when the account has no Weibo token yet. */
    public static void sendWeibo(WeiboEditActivity activity, String content) {
        if (!WeiboShareHelper.share(content, activity.imageUrl, new WeiboSendCallback(activity))) {
            activity.sendButton.setEnabled(true);
            activity.loadingView.setVisibility(View.GONE);
            activity.weiboClient.startLogin(0);
        }
    }

    /** Shows how many characters are left and allows sending only a text that fits. */
    public static void refreshState(WeiboEditActivity activity) {
        int length = activity.contentView.getText().length();
        activity.countView.setText(String.valueOf(MAX_LENGTH - length));
        activity.sendButton.setEnabled(length > 0 && length <= MAX_LENGTH && !ShareTask.running.get());
    }

    /** One send of the pending text for an activity that may be gone by the time it runs. */
    public static class ShareTask {
        static final AtomicBoolean running = new AtomicBoolean(false);
        final WeakReference<Activity> activityRef;

        ShareTask(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        public static WeakReference<Activity> getActivityRef(ShareTask task) {
            return task.activityRef;
        }

        public static AtomicBoolean getRunningFlag() {
            return running;
        }
    }

    /** One refresh of the counter and send button after an edit. */
    public static class UpdateTask {
        static final AtomicBoolean running = new AtomicBoolean(false);
        final WeakReference<Activity> activityRef;

        UpdateTask(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        public static WeakReference<Activity> getActivityRef(UpdateTask task) {
            return task.activityRef;
        }

        public static AtomicBoolean getRunningFlag() {
            return running;
        }
    }
}
