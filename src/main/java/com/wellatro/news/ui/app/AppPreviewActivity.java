package com.wellatro.news.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellatro.customwidgets.layout.EditDeleteBottomPanel;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.List;

import unnamed.AppManageBottomPanelListener;
import unnamed.AppPreviewBackClickListener;
import unnamed.AppPreviewCallback;
import unnamed.AppPreviewCloseClickListener;
import unnamed.AppPreviewResultListener;
import unnamed.AppPreviewSubmitClickListener;
import unnamed.AppPreviewToggleClickListener;
import unnamed.Channel;
import unnamed.ChannelDetailRequest;
import unnamed.ChannelGroup3;
import unnamed.ChannelManager;
import unnamed.Task;
import unnamed.ToastUtil;
import unnamed.ViewHideClickListener;

/**
 * Preview of an app (a channel group) before or after it is added: shows its channels or its web
 * page, adds it with the submit button, and offers edit, share and delete in the bottom panel once
 * it is added.
 */
public class AppPreviewActivity extends HipuBaseAppCompatActivity {
    private ChannelGroup3 group;
    private EditDeleteBottomPanel bottomPanel;
    private View submitButton;
    private TextView summaryView;
    private View loadingView;
    private boolean panelShown;

    public static void launchActivity(Context context, ChannelGroup3 group) {
        Intent intent = new Intent(context, AppPreviewActivity.class);
        intent.putExtra("group", group);
        start(context, intent);
    }

    public static void launchActivity(Context context, int sourceType, int index, String groupId, String fromId) {
        Intent intent = new Intent(context, AppPreviewActivity.class);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("group_id", groupId);
        intent.putExtra("from_id", fromId);
        start(context, intent);
    }

    public static void launchWebActivity(Activity activity, int sourceType, String id, String url) {
        Intent intent = new Intent(activity, AppPreviewActivity.class);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("group_id", id);
        intent.putExtra("from_id", id);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_preview_activity);
        Intent intent = getIntent();
        mSourceType = intent.getIntExtra("source_type", 0);
        group = (ChannelGroup3) intent.getSerializableExtra("group");
        if (group == null) {
            String groupId = intent.getStringExtra("group_id");
            group = ChannelManager.getInstance().getGroup(groupId);
            if (group == null) {
                group = new ChannelGroup3();
                group.groupId = groupId;
                group.fromId = intent.getStringExtra("from_id");
            }
        }
        currentGroupId = group.groupId;
        currentGroupFromId = group.fromId;

        ((TextView) findViewById(R.id.app_preview_title)).setText(group.name);
        summaryView = (TextView) findViewById(R.id.app_preview_summary);
        loadingView = findViewById(R.id.app_preview_loading);
        submitButton = findViewById(R.id.app_preview_submit);
        findViewById(R.id.btn_back).setOnClickListener(new AppPreviewBackClickListener(this));
        findViewById(R.id.app_preview_close).setOnClickListener(new AppPreviewCloseClickListener(this));
        findViewById(R.id.app_preview_toggle).setOnClickListener(new AppPreviewToggleClickListener(this));
        submitButton.setOnClickListener(new AppPreviewSubmitClickListener(this));
        View tip = findViewById(R.id.app_preview_tip);
        tip.setOnClickListener(new ViewHideClickListener(this, tip));
        bottomPanel = (EditDeleteBottomPanel) findViewById(R.id.app_preview_bottom_panel);
        bottomPanel.setOnButtonClickListener(new AppManageBottomPanelListener(this));
        showAdded(ChannelManager.getInstance().getGroup(group.groupId) != null);

        String url = intent.getStringExtra("url");
        WebView webView = (WebView) findViewById(R.id.app_preview_web);
        if (!TextUtils.isEmpty(url)) {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        } else if (group.channels.isEmpty() && !TextUtils.isEmpty(group.groupId)) {
            loadingView.setVisibility(View.VISIBLE);
            ChannelDetailRequest request = new ChannelDetailRequest(new AppPreviewCallback(this));
            request.fetch(group.groupId, null);
            request.execute();
        } else {
            showChannels(group.channels);
        }
    }

    @Override
    public int getPageEnumId() {
        return 67;
    }

    public void onBack(View view) {
        onBackPressed();
    }

    private void showAdded(boolean added) {
        submitButton.setVisibility(added ? View.GONE : View.VISIBLE);
        findViewById(R.id.app_preview_toggle).setVisibility(added ? View.VISIBLE : View.GONE);
    }

    private void showChannels(List<Channel> channels) {
        StringBuilder text = new StringBuilder();
        for (Channel channel : channels) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(channel.name);
        }
        summaryView.setText(text.length() > 0 ? text.toString() : group.summary);
    }

    public static ChannelGroup3 getGroup(AppPreviewActivity activity) {
        return activity.group;
    }

    public static EditDeleteBottomPanel getBottomPanel(AppPreviewActivity activity) {
        return activity.bottomPanel;
    }

    /** Adds the previewed group to the user's apps; the result comes to handleGroupResult. */
    public static void submit(AppPreviewActivity activity) {
        activity.loadingView.setVisibility(View.VISIBLE);
        ChannelManager.getInstance().updateChannels(activity.group.groupId, activity.group.name, activity.group.channels,
                new AppPreviewResultListener(activity));
    }

    /** Shows or hides the edit, share and delete panel of an added group. */
    public static void toggle(AppPreviewActivity activity) {
        if (activity.panelShown) {
            activity.bottomPanel.hidePanel();
        } else {
            activity.bottomPanel.showPanel();
        }
        activity.panelShown = !activity.panelShown;
    }

    public static void handleGroupResult(AppPreviewActivity activity, int error, ChannelGroup3 group) {
        activity.loadingView.setVisibility(View.GONE);
        if (error != 0) {
            ToastUtil.show(R.string.operation_fail, false);
            return;
        }
        if (group != null) {
            activity.group = group;
        }
        activity.showAdded(true);
    }

    public static void handleTaskFinished(AppPreviewActivity activity, Task task) {
        activity.loadingView.setVisibility(View.GONE);
        if (activity.isFinishing()) {
            return;
        }
        ChannelDetailRequest request = (ChannelDetailRequest) task;
        if (request.getResult().isSuccess()) {
            activity.group.channels.clear();
            activity.group.channels.addAll(request.getChannels());
        }
        activity.showChannels(activity.group.channels);
    }

    public static void handleTaskCancelled(AppPreviewActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }
}
