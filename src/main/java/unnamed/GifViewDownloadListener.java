/*
 * Maps download callbacks for one YdGifView onto its state, progress and loading indicator. Every
 * callback first checks isCurrentUrl, so results for a URL the view no longer shows are dropped.
 * Pause and cancel reset loading without changing state, finish decodes and plays the file, and
 * any failure, including one during decoding, ends in the ERROR state.
 */
package unnamed;

import android.util.Log;

import com.wellatro.news.image.YdGifView;

import java.io.File;

public class GifViewDownloadListener implements UrlDownloadListener {
    final YdGifView view;

    public GifViewDownloadListener(YdGifView view) {
        this.view = view;
    }

    @Override
    public void onStart(String url, long currentLength, long totalLength, float percent) {
        if (YdGifView.isCurrentUrl(this.view, url)) {
            YdGifView.setState(this.view, YdGifView.State.LOAD);
            YdGifView.setProgress(this.view, percent);
        }
    }

    @Override
    public void onProgress(String url, long currentLength, long totalLength, float percent) {
        if (YdGifView.isCurrentUrl(this.view, url)) {
            YdGifView.setProgress(this.view, percent);
        }
    }

    @Override
    public void onPause(String url) {
        if (YdGifView.isCurrentUrl(this.view, url)) {
            YdGifView.resetLoading(this.view);
            YdGifView.refreshViews(this.view);
        }
    }

    @Override
    public void onCancel(String url) {
        if (YdGifView.isCurrentUrl(this.view, url)) {
            YdGifView.resetLoading(this.view);
            YdGifView.refreshViews(this.view);
        }
    }

    @Override
    public void onFinish(String url, File file) {
        if (YdGifView.isCurrentUrl(this.view, url)) {
            try {
                // Decoding comes first, so if it throws the state is never set to PLAY and onError
                // takes over.
                YdGifView.loadGif(this.view, file, YdGifView.getPlayOptions(this.view));
                YdGifView.setState(this.view, YdGifView.State.PLAY);
                YdGifView.finishLoading(this.view);
                YdGifView.refreshViews(this.view);
                YdGifView.notifyLoaded(this.view);
            } catch (Exception e) {
                Log.e(YdGifView.getLogTag(), "onFinish: " + url, e);
                // onError repeats the URL check, which passes here, then sets ERROR and clears
                // loading.
                onError(url, e.getMessage());
            }
        }
    }

    @Override
    public void onError(String url, String msg) {
        if (YdGifView.isCurrentUrl(this.view, url)) {
            YdGifView.setState(this.view, YdGifView.State.ERROR);
            YdGifView.resetLoading(this.view);
            YdGifView.refreshViews(this.view);
        }
    }
}
