package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.content.Context;

/**
 * Volley error listener for one ptr image download. It reports the failure for the task's URL to
 * the task's callback, if there is one, and on internal builds it also shows a toast and logs the
 * message.
 */
class PtrImageErrorListener implements Response.ErrorListener {
    final PtrAdManager.ImageDownloadTask task;

    PtrImageErrorListener(PtrAdManager.ImageDownloadTask paramImageDownloadTask) {
        this.task = paramImageDownloadTask;
    }

    @Override
    public void onErrorResponse(VolleyError paramVolleyErrorLike) {
        if (this.task.callback != null) {
            this.task.callback.onDownloadFailed(this.task.imageUrl);
        }

        if (CommonBusinessModule.getInstance().isInternalBuild())
            try {
                Context context = AdvertisementManager.getInstance().getContext();
                String msg = "下载ptr广告图片 " + this.task.imageUrl + " 失败";
                ContextToastUtil.show(context, msg);
                LogHelper.logVerbose("AdvertisementLog", msg);
            } catch (Exception e) {
                LogHelper.logInfo("AdvertisementLog", "Cannot show toast.");
            }
    }
}
