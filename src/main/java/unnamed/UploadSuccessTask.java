/*
 * Runs on the UI thread after an upload succeeds. Unless the PicUploadTask was cancelled, it marks
 * the item uploaded, copies extra and filePath from the first returned item, and refreshes both
 * the picture grid and the publish button.
 */
package unnamed;

import com.wellatro.news.ui.publishjoke.BasePublishActivity;

import java.util.List;

class UploadSuccessTask implements Runnable {
    final UploadCallback callback;
    final MultipartUploadTask response;

    UploadSuccessTask(UploadCallback callback, MultipartUploadTask response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // The cast assumes the upload was started as a PicUploadTask; any other
        // MultipartUploadTask would throw ClassCastException.
        PicUploadTask task = (PicUploadTask) this.response;
        if (!task.isCancelled()) {
            callback.item.status = PublishItem.UploadStatus.STATUS_UPLOAD_SUCC;
            List<PublishItem> list = task.getUploadedItems();
            // With no returned items, the item is still marked as uploaded but keeps its old
            // filePath, which a later delete sends to the server.
            if (list != null && list.size() > 0) {
                PublishItem item = list.get(0);
                callback.item.extra = item.extra;
                callback.item.filePath = item.filePath;
            }
            BasePublishActivity.getPicAdapter(callback.activity).notifyDataSetChanged();
            BasePublishActivity.refreshPublishButton(callback.activity);
        }
    }
}
