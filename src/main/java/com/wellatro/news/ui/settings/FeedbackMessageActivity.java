package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.WmPublishWebActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppVersionInfo;
import unnamed.FeedbackClickListener;
import unnamed.FeedbackImageSendCallback;
import unnamed.FeedbackImageUpload;
import unnamed.FeedbackMessageAdapter;
import unnamed.FeedbackMessageCallback;
import unnamed.FeedbackPoller;
import unnamed.FeedbackSecondClickListener;
import unnamed.FeedbackTextSendCallback;
import unnamed.FeedbackTextUpload;
import unnamed.ImagePreviewListener;
import unnamed.KeyboardLayoutListener;
import unnamed.FeedbackListScrollListener;
import unnamed.ListTouchScroller;
import unnamed.ReadHistory;
import unnamed.RefreshTask;
import unnamed.FeedbackSwipeBackListener;

/**
 * The feedback conversation with the editors: the stored messages (ReadHistory) in a list that
 * the feedback poller refreshes, a text input, and one picture that can be chosen and sent.
 */
public class FeedbackMessageActivity extends HipuBaseAppCompatActivity {
    static final int REQUEST_PICK_IMAGE = 1;
    /** A preview popup ignores touches this long after it opened, so the opening tap keeps it. */
    static final long POPUP_GUARD_MS = 500;

    public ListView dataList;
    public FeedbackMessageAdapter dataAdapter;
    public EditText messageText;
    public View inputPanel;
    /** The chosen picture's tile and the control that drops the choice. */
    public ImageView currentPhotoPath;
    public View removeCurrentPhoto;
    /** The chosen picture's file path; null while none is chosen. */
    public String callbackView;
    public PopupWindow popup;
    private View sendButton;
    private long popupShownAt;
    private final FeedbackMessageCallback pollCallback = new FeedbackMessageCallback(this);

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
        setContentView(R.layout.activity_feedback_message);
        setToolbarTitle(getString(R.string.feedback_title));
        dataList = (ListView) findViewById(R.id.feedback_list);
        messageText = (EditText) findViewById(R.id.feedback_input);
        inputPanel = findViewById(R.id.feedback_input_panel);
        currentPhotoPath = (ImageView) findViewById(R.id.feedback_photo);
        removeCurrentPhoto = findViewById(R.id.feedback_remove_photo);
        sendButton = findViewById(R.id.feedback_send);

        ((SwipableVerticalLinearLayout) findViewById(R.id.feedback_swipe_layout)).setOnSwipingListener(new FeedbackSwipeBackListener(this));
        dataList.setOnScrollListener(new FeedbackListScrollListener(this));
        dataList.setOnTouchListener(new ListTouchScroller(this));
        inputPanel.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        sendButton.setOnClickListener(new FeedbackClickListener(this));
        currentPhotoPath.setOnClickListener(new FeedbackSecondClickListener(this));
        removeCurrentPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelImageUpload();
                checkImageChosen();
            }
        });
        dataList.post(new RefreshTask(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        FeedbackPoller.getInstance().addListener(pollCallback);
        FeedbackPoller.getInstance().start();
    }

    @Override
    public void onPause() {
        FeedbackPoller.getInstance().stop();
        FeedbackPoller.getInstance().removeListener(pollCallback);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        tryDismiss();
        closeAdapter();
        super.onDestroy();
    }

    /** Sends the typed text and the chosen picture, each as its own message. */
    public void AddFeedBackClick() {
        String text = messageText.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            new FeedbackTextUpload(text, clientInfoJson(), new FeedbackTextSendCallback(this)).dispatch();
        }
        if (callbackView != null) {
            sendButton.setEnabled(false);
            new FeedbackImageUpload(callbackView, clientInfoJson(), new FeedbackImageSendCallback(this)).dispatch();
        }
    }

    /** Picks the picture to send with the feedback. */
    public void AddFeedBackHasPicClick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        String path = WmPublishWebActivity.pathOf(this, data.getData());
        if (path != null) {
            callbackView = path;
            currentPhotoPath.setImageBitmap(BitmapFactory.decodeFile(path));
            currentPhotoPath.setScaleType(ImageView.ScaleType.CENTER_CROP);
            removeCurrentPhoto.setVisibility(View.VISIBLE);
        }
        checkImageChosen();
    }

    /** Drops the chosen picture: the tile shows the camera again. */
    public void cancelImageUpload() {
        callbackView = null;
        currentPhotoPath.setImageResource(R.drawable.feedback_camera);
        currentPhotoPath.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        removeCurrentPhoto.setVisibility(View.GONE);
    }

    /** Sending is open again once no picture is waiting. */
    public void checkImageChosen() {
        sendButton.setEnabled(true);
        removeCurrentPhoto.setVisibility(callbackView != null ? View.VISIBLE : View.GONE);
    }

    public Cursor getLoader() {
        return ReadHistory.queryAll();
    }

    public void initDataAdapter(Cursor cursor) {
        dataAdapter = new FeedbackMessageAdapter(this, cursor);
        dataAdapter.setImageClickListener(new ImagePreviewListener(this));
        dataList.setAdapter(dataAdapter);
        dataList.setSelection(dataAdapter.getCount() - 1);
    }

    public void closeAdapter() {
        if (dataAdapter != null && dataAdapter.getCursor() != null) {
            dataAdapter.getCursor().close();
        }
    }

    public void onHideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageText.getWindowToken(), 0);
    }

    /** Starts the guard time of a preview popup that is about to open. */
    public void resetCountdown() {
        popupShownAt = SystemClock.uptimeMillis();
    }

    /** Closes the preview popup, unless it opened only a moment ago. */
    public void tryDismiss() {
        if (popup != null && popup.isShowing() && SystemClock.uptimeMillis() - popupShownAt >= POPUP_GUARD_MS) {
            popup.dismiss();
            popup = null;
        }
    }

    @Override
    public void onBack(View view) {
        finish();
    }

    /** The client description that feedback carries: app version and device. */
    private static String clientInfoJson() {
        try {
            JSONObject info = new JSONObject().put("version", AppVersionInfo.getAppVersion())
                    .put("model", Build.MODEL).put("os", Build.VERSION.RELEASE);
            return new JSONObject().put("clientInfo", info).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
