/*
 * Receives the outcome of one image download started by SaveImageTask; only the finish and error
 * callbacks act. On finish, a file saved without a known extension gets one appended, the user is
 * told the saved path, and the media scanner is asked to index the file.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.news.R;

import java.io.File;
import java.io.IOException;

class ImageDownloadCallback implements UrlDownloadListener {
    final SaveImageTask parent;
    /**
     * Extension that SaveImageTask took from the URL, including its leading dot, or empty when
     * none was found.
     */
    final String extension;

    ImageDownloadCallback(SaveImageTask parent, String extension) {
        this.parent = parent;
        this.extension = extension;
    }

    @Override
    public void onStart(String url, long currentLength, long totalLength, float percent) {
    }

    @Override
    public void onProgress(String url, long currentLength, long totalLength, float percent) {
    }

    @Override
    public void onPause(String url) {
    }

    @Override
    public void onCancel(String url) {
    }

    @Override
    public void onFinish(String url, File file) {
        // When the URL gave no extension, the guessed one is appended: "/x/img" with a guess of
        // "png" becomes "/x/img.png". If renaming fails or guessing throws, the original file is
        // kept and reported.
        if (TextUtils.isEmpty(extension)) {
            try {
                String ext = ImageFileUtil.guessExtension(file.getPath());
                File f = new File(file.getPath() + "." + ext);
                if (file.renameTo(f)) {
                    file = f;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ToastUtil.show(parent.parent.webView.getContext().getString(R.string.save_image_finish, file.getPath()), true);
        // The scan request names the final file, so a renamed file is indexed under its new path.
        parent.parent.webView.getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
    }

    @Override
    public void onError(String url, String msg) {
        // The same message is shown whatever msg says.
        ToastUtil.show(R.string.sdcard_not_ready, false);
    }
}
