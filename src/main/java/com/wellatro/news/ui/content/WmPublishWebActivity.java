package com.wellatro.news.ui.content;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.wellatro.news.R;
import com.wellatro.news.ui.YdWebViewFragment;

import java.io.File;

import unnamed.CancelUploadRunnable;
import unnamed.MultipartUploadTask;
import unnamed.PicUploadTask;
import unnamed.ToastUtil;
import unnamed.UploadImageListener;

/**
 * The web page where a media account writes a post. A picture the page asks for (selectImage)
 * is uploaded, and the page hears of the upload through its HB_*UploadImage hooks.
 */
public class WmPublishWebActivity extends HipuWebViewActivity {
    private static final int REQUEST_SELECT_IMAGE = 257;

    public YdWebViewFragment webContainer;
    private long uploadSize;
    private MultipartUploadTask uploadTask;

    public static void launchActivity(Context context, String url) {
        context.startActivity(generateIntentForWemedia(context, url, false));
    }

    public static Intent generateIntentForWemedia(Context context, String url, boolean autoFinish) {
        Intent intent = new Intent(context, WmPublishWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("webview_toolbar_type", "top");
        intent.putExtra("auto_finish", autoFinish);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webContainer = webView;
    }

    /** The largest picture the page accepts, in bytes; 0 accepts any. */
    public void setUploadSize(long size) {
        uploadSize = size;
    }

    public static void setUploadTask(WmPublishWebActivity activity, MultipartUploadTask task) {
        activity.uploadTask = task;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SELECT_IMAGE) {
            return;
        }
        String path = resultCode == RESULT_OK && data != null ? pathOf(this, data.getData()) : null;
        if (path == null || uploadTask != null) {
            runOnUiThread(new CancelUploadRunnable(this));
            return;
        }
        if (uploadSize > 0 && new File(path).length() > uploadSize) {
            ToastUtil.show(R.string.wm_publish_image_too_large, false);
            runOnUiThread(new CancelUploadRunnable(this));
            return;
        }
        uploadTask = new PicUploadTask(path, null, new UploadImageListener(this, webContainer.getWebView()));
        uploadTask.dispatch();
    }

    /** The file path of a picked picture (a file or a media uri), or null. */
    public static String pathOf(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
