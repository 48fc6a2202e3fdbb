package com.wellatro.news.test;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.PushErrorCallback;
import unnamed.PushMessageTypeListener;
import unnamed.PushProviderListener;
import unnamed.PushSuccessCallback;
import unnamed.TestPushClickListener;
import unnamed.TestPushTypeListener;

/**
 * The debug menu's push check: picks a provider, a message type and what the push opens (a doc of
 * one kind, a channel or a comment reply), and asks the push test endpoint under api_base_url to
 * send it to this device.
 */
public class TestPushActivity extends HipuBaseAppCompatActivity {
    private static final String TAG = "TestPushActivity";

    private String pushProvider = "xiaomi-push";
    private String pushMessageType = "notification";
    private String docType = "normal";
    private String target = "doc";
    private EditText docIdView;
    private EditText channelIdView;
    private EditText replyIdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_push);
        docIdView = (EditText) findViewById(R.id.push_test_doc_id);
        channelIdView = (EditText) findViewById(R.id.push_test_channel_id);
        replyIdView = (EditText) findViewById(R.id.push_test_reply_id);
        ((RadioGroup) findViewById(R.id.push_provider_group))
                .setOnCheckedChangeListener(new PushProviderListener(this));
        ((RadioGroup) findViewById(R.id.push_message_type_group))
                .setOnCheckedChangeListener(new PushMessageTypeListener(this));
        ((RadioGroup) findViewById(R.id.push_type_group))
                .setOnCheckedChangeListener(new TestPushTypeListener(this));
        findViewById(R.id.push_test_send).setOnClickListener(new TestPushClickListener(this));
    }

    public static String getLogTag() {
        return TAG;
    }

    public static void setPushProvider(TestPushActivity activity, String provider) {
        activity.pushProvider = provider;
    }

    public static void setPushMessageType(TestPushActivity activity, String type) {
        activity.pushMessageType = type;
    }

    public static void setDocType(TestPushActivity activity, String type) {
        activity.docType = type;
    }

    public static void showDocOptions(TestPushActivity activity) {
        activity.showOptions("doc", activity.docIdView);
    }

    public static void showChannelOptions(TestPushActivity activity) {
        activity.showOptions("channel", activity.channelIdView);
    }

    public static void showReplyOptions(TestPushActivity activity) {
        activity.showOptions("reply", activity.replyIdView);
    }

    private void showOptions(String newTarget, EditText shown) {
        target = newTarget;
        docIdView.setVisibility(shown == docIdView ? View.VISIBLE : View.GONE);
        channelIdView.setVisibility(shown == channelIdView ? View.VISIBLE : View.GONE);
        replyIdView.setVisibility(shown == replyIdView ? View.VISIBLE : View.GONE);
    }

    /** The request's address, made from what is picked on the page. */
    public static String buildPushUrl(TestPushActivity activity) {
        Uri.Builder builder = Uri.parse(activity.getString(R.string.api_base_url)).buildUpon()
                .appendEncodedPath("push/test")
                .appendQueryParameter("provider", activity.pushProvider)
                .appendQueryParameter("message_type", activity.pushMessageType)
                .appendQueryParameter("target", activity.target);
        if ("doc".equals(activity.target)) {
            builder.appendQueryParameter("doc_type", activity.docType)
                    .appendQueryParameter("docid", activity.docIdView.getText().toString().trim());
        } else if ("channel".equals(activity.target)) {
            builder.appendQueryParameter("channel_id", activity.channelIdView.getText().toString().trim());
        } else {
            builder.appendQueryParameter("comment_id", activity.replyIdView.getText().toString().trim());
        }
        return builder.build().toString();
    }

    public static void sendPush(TestPushActivity activity) {
        StringRequest request = new StringRequest(Request.Method.GET, buildPushUrl(activity),
                new PushSuccessCallback(activity), new PushErrorCallback(activity));
        Volley.newRequestQueue(activity).add(request);
    }
}
