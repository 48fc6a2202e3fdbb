/*
 * Handles the end of a picture upload and reports to the loader's upload callback. Success sends
 * the uploaded URL; any other outcome sends a failure. The loader's uploading flag and uploadTask
 * are reset whether or not a callback is set.
 */
package unnamed;

/**
 * Only picture upload tasks are handled; any other finished task leaves the loader state untouched.
 */
class UploadCompleteListener implements TaskListener {

    final ChannelListLoader loader;

    UploadCompleteListener(ChannelListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onTaskFinished(Task task) {
        if (task instanceof PicUploadTask) {
            PicUploadTask uploadTask = (PicUploadTask) task;
            // uploading is cleared before the callback runs, and uploadTask only after it.
            loader.uploading = false;
            // Both the task result and the server response must succeed. Either one failing
            // reports onFail.
            if (uploadTask.getResult().isSuccess() && uploadTask.getResponse().isSuccess()) {
                if (loader.uploadCallback != null) {
                    loader.uploadCallback.onSuccess(uploadTask.getUrl());
                }
            } else {
                if (loader.uploadCallback != null) {
                    loader.uploadCallback.onFail();
                }
            }
            loader.uploadTask = null;
        }
    }

    @Override
    public void onCancel() {

    }
}
