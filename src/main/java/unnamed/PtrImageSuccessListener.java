package unnamed;

import com.android.volley.Response;

import android.content.Context;

/**
 * Volley success listener for one ptr image download. It reports the task's URL to the task's
 * callback, if there is one, and on internal builds it shows and logs a toast message.
 */
class PtrImageSuccessListener implements Response.Listener {
    final PtrAdManager.ImageDownloadTask task;

    PtrImageSuccessListener(PtrAdManager.ImageDownloadTask paramImageDownloadTask) {
        this.task = paramImageDownloadTask;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be null or a Void, since the cast throws for any other object; its
        // value is never read.
        onPtrImageReady((Void) response);
    }

    public void onPtrImageReady(Void paramAnonymousVoid) {
        if (this.task.callback != null) {
            this.task.callback.onDownloadSuccess(this.task.imageUrl);
        }

        if (CommonBusinessModule.getInstance().isInternalBuild())
            try {
                Context context = AdvertisementManager.getInstance().getContext();
                String msg = "下载ptr广告图片" + this.task.imageUrl;
                ContextToastUtil.show(context, msg);
                LogHelper.logVerbose("AdvertisementLog", msg);
            } catch (Exception e) {
                LogHelper.logInfo("AdvertisementLog", "Cannot show toast.");
            }
    }
}
