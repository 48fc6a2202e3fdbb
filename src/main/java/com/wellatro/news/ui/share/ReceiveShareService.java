package com.wellatro.news.ui.share;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import unnamed.LikeUrlRequest;
import unnamed.ShareSavedToastRunnable;
import unnamed.Task;
import unnamed.TaskListener;

/**
 * Saves a link shared from another app to the reader's favourites (LikeUrlRequest) and, once the
 * server has it, says so with the "share saved" toast.
 */
public class ReceiveShareService extends Service implements TaskListener {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getStringExtra(EXTRA_URL) != null) {
            LikeUrlRequest request = new LikeUrlRequest(this);
            request.setLikeUrlParams(intent.getStringExtra(EXTRA_URL), intent.getStringExtra(EXTRA_TITLE));
            request.dispatch();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskFinished(Task task) {
        if (((LikeUrlRequest) task).getApiResult().isSuccess()) {
            new Handler(Looper.getMainLooper()).post(new ShareSavedToastRunnable(this));
        }
        stopSelf();
    }

    @Override
    public void onCancel() {
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
