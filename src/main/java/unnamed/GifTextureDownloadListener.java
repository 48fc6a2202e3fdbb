/*
 * Drives a YdGifTextureView from download callbacks: start and progress update the load state and
 * percent, finish switches it to playback, and error marks it failed. Each view update happens
 * only when the callback's URL still equals the view's current URL, so a stale download cannot
 * change a view that has moved on.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.wellatro.news.image.YdGifTextureView;

import java.io.File;

public class GifTextureDownloadListener implements UrlDownloadListener {
    final YdGifTextureView view;

    public GifTextureDownloadListener(YdGifTextureView view) {
        this.view = view;
    }

    @Override
    public void onStart(String url, long currentLength, long totalLength, float percent) {
        if(TextUtils.equals(YdGifTextureView.getUrl(this.view), url)) {
            YdGifTextureView.setState(this.view, YdGifTextureView.State.LOAD);
            YdGifTextureView.setProgress(this.view, percent);
        }
    }

    @Override
    public void onProgress(String url, long currentLength, long totalLength, float percent) {
        if(TextUtils.equals(YdGifTextureView.getUrl(this.view), url)) {
            YdGifTextureView.setProgress(this.view, percent);
        }
    }

    @Override
    public void onPause(String url) {
    }

    @Override
    public void onCancel(String url) {
    }

    @Override
    public void onFinish(String url, File file) {
        // Any exception while starting playback is logged and rerouted to onError, which marks the
        // view failed.
        if(TextUtils.equals(YdGifTextureView.getUrl(this.view), url)) {
            try {
                YdGifTextureView.setState(this.view, YdGifTextureView.State.PLAY);
                YdGifTextureView.startPlayback(this.view);
                YdGifTextureView.refreshViews(this.view);
                GifLoadQueue.loadNext();
            } catch (Exception e) {
                Log.e(YdGifTextureView.getLogTag(), "onFinish: " + url, e);
                onError(url, e.getMessage());
            }
        }
    }

    @Override
    public void onError(String url, String msg) {
        if(TextUtils.equals(YdGifTextureView.getUrl(this.view), url)) {
            YdGifTextureView.setState(this.view, YdGifTextureView.State.ERROR);
            YdGifTextureView.refreshViews(this.view);
        }
        // Runs even when the URL no longer matches, so the load queue advances after every
        // failure, not only the current view's.
        GifLoadQueue.loadNext();
    }
}
