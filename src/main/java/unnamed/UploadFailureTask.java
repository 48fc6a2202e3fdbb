/*
 * Runs on the UI thread after an upload fails. It toasts the server message, or a generic
 * upload-failed text when the message is empty or the code is 38. It then marks the item as an
 * upload error, so a later delete removes it locally, and refreshes the picture grid.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.publishjoke.BasePublishActivity;

class UploadFailureTask implements Runnable {
    final UploadCallback callback;
    final int code;
    final String message;

    UploadFailureTask(UploadCallback callback, String message, int code) {
        this.callback = callback;
        this.message = message;
        this.code = code;
    }


    @Override
    public void run() {
        if (!TextUtils.isEmpty(message) && 38 != code) {
            ToastUtil.show(message, false);
        } else {
            ToastUtil.show("图片上传失败!", false);
        }
        callback.item.status = PublishItem.UploadStatus.STATUS_UPLOAD_ERR;
        BasePublishActivity.getPicAdapter(callback.activity).notifyDataSetChanged();
    }
}
