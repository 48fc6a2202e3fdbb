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
        if (parent.imageUrl.length() - extIndex <= 4) {
            ext = parent.imageUrl.substring(extIndex);
        }
        DownloadManager3.getInstance("webView", 3, 3).addTask(parent.imageUrl, FileUtil2.getImageSavePath(ext), new ImageDownloadCallback(this, ext));
    }
}
