package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.wellatro.news.image.YdGifTextureView;

import java.io.File;

public class GifTextureDownloadListener implements DownloadListener2 {
    final YdGifTextureView view;

    public GifTextureDownloadListener(YdGifTextureView view) {
        this.view = view;
    }

    @Override
    public void onStart(String str, long j, long j2, float f) {
        // Callbacks for any URL other than the view's current one are ignored, so stale downloads
        // cannot overwrite newer state.
        if(TextUtils.equals(YdGifTextureView.getUrl(this.view), str)) {
            YdGifTextureView.setState(this.view, YdGifTextureView.State.LOAD);
            YdGifTextureView.setProgress(this.view, f);
        }
    }

    @Override
    public void onProgress(String str, long j, long j2, float f) {
        if(TextUtils.equals(YdGifTextureView.getUrl(this.view), str)) {
            YdGifTextureView.setProgress(this.view, f);
        }
    }

    @Override
    public void onPause(String str) {
    }

    @Override
    public void onCancel(String str) {
    }

    @Override
    public void onFinish(String str, File file) {
        if(TextUtils.equals(YdGifTextureView.getUrl(this.view), str)) {
            try {
                YdGifTextureView.setState(this.view, YdGifTextureView.State.PLAY);
                YdGifTextureView.startPlayback(this.view);
                YdGifTextureView.refreshViews(this.view);
                // Advances the shared GIF queue. onError does the same, so the queue moves on
                // whether loading succeeds or fails.
                GifLoadQueue.loadNext();
            } catch (Exception e) {
                // Any playback setup failure is logged and then handled as a download error.
                Log.e(YdGifTextureView.getLogTag(), "onFinish: " + str, e);
                onError(str, e.getMessage());
            }
        }
    }

    @Override
    public void onError(String str, String str2) {
        if(TextUtils.equals(YdGifTextureView.getUrl(this.view), str)) {
            YdGifTextureView.setState(this.view, YdGifTextureView.State.ERROR);
            YdGifTextureView.refreshViews(this.view);
        }
        GifLoadQueue.loadNext();
    }
}
