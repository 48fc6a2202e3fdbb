/*
 * Queues a download of the dialog's image URL into the image save path, with a callback that
 * finishes the save.
 */
package unnamed;

class SaveImageTask implements Runnable {
    final SaveImageDialogListener parent;

    SaveImageTask(SaveImageDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        String ext = "";
        int extIndex = parent.imageUrl.lastIndexOf(".");
        // A trailing dot part of at most three characters counts as an extension: "a/b.png" gives
        // ".png", while "a/b.webp" gives none.
        if (parent.imageUrl.length() - extIndex <= 4) {
            ext = parent.imageUrl.substring(extIndex);
        }
        DownloadQueueManager.getInstance("webView", 3, 3).addTask(parent.imageUrl, ImageFileUtil.getImageSavePath(ext), new ImageDownloadCallback(this, ext));
    }
}
