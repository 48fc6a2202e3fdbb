package unnamed;

import android.util.Log;

import com.wellatro.news.image.YdGifView;

import java.io.File;

public class GifViewDownloadListener implements DownloadListener2 {
    final YdGifView view;

    public GifViewDownloadListener(YdGifView view) {
        this.view = view;
    }

    @Override
    public void onStart(String str, long j, long j2, float f) {
        // Every callback checks the URL, so events from a replaced download leave the view
        // untouched.
        if (YdGifView.isCurrentUrl(this.view, str)) {
            YdGifView.setState(this.view, YdGifView.State.LOAD);
            YdGifView.setProgress(this.view, f);
        }
    }

    @Override
    public void onProgress(String str, long j, long j2, float f) {
        if (YdGifView.isCurrentUrl(this.view, str)) {
            YdGifView.setProgress(this.view, f);
        }
    }

    @Override
    public void onPause(String str) {
        // Pause and cancel both clear loading state, letting a later click start over.
        if (YdGifView.isCurrentUrl(this.view, str)) {
            YdGifView.resetLoading(this.view);
            YdGifView.refreshViews(this.view);
        }
    }

    @Override
    public void onCancel(String str) {
        if (YdGifView.isCurrentUrl(this.view, str)) {
            YdGifView.resetLoading(this.view);
            YdGifView.refreshViews(this.view);
        }
    }

    @Override
    public void onFinish(String str, File file) {
        if (YdGifView.isCurrentUrl(this.view, str)) {
            try {
                // The file is loaded before the state becomes PLAY, so a decode failure reaches
                // onError without ever marking the view playing.
                YdGifView.loadGif(this.view, file, YdGifView.getPlayOptions(this.view));
                YdGifView.setState(this.view, YdGifView.State.PLAY);
                YdGifView.finishLoading(this.view);
                YdGifView.refreshViews(this.view);
                YdGifView.notifyLoaded(this.view);
            } catch (Exception e) {
                Log.e(YdGifView.getLogTag(), "onFinish: " + str, e);
                onError(str, e.getMessage());
            }
        }
    }

    @Override
    public void onError(String str, String str2) {
        if (YdGifView.isCurrentUrl(this.view, str)) {
            YdGifView.setState(this.view, YdGifView.State.ERROR);
            YdGifView.resetLoading(this.view);
            YdGifView.refreshViews(this.view);
        }
    }
}
