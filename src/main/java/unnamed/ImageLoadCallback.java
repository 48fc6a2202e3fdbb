/*
 * Receives download events for a joke picture. When the download finishes, it shows the file in
 * the holder's image view; start, progress, pause, cancel and error events are ignored.
 */
package unnamed;

import java.io.File;

class ImageLoadCallback implements UrlDownloadListener {
    final JokeImageViewHolder holder;

    ImageLoadCallback(JokeImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onStart(String url, long startPos, long endPos, float percent) {

    }

    @Override
    public void onProgress(String url, long startPos, long endPos, float percent) {

    }

    @Override
    public void onPause(String url) {

    }

    @Override
    public void onCancel(String url) {

    }

    @Override
    public void onFinish(String url, File downfile) {
        // A null or missing file leaves the image view unchanged.
        if(downfile!=null && downfile.exists()) {
            holder.imageView.setImage(downfile.getAbsolutePath());
        }
    }

    @Override
    public void onError(String url, String error) {

    }
}
