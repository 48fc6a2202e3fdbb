package com.wellatro.news.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.io.File;
import java.io.IOException;

import unnamed.DownloadQueueManager;
import unnamed.FileUtil;
import unnamed.GifLoadQueue;
import unnamed.GifTextureDownloadListener;

/**
 * A gif that plays by itself once it is loaded, as the gif ad card shows it. Gifs not yet cached
 * download one after another through GifLoadQueue, each followed by GifTextureDownloadListener.
 */
public class YdGifTextureView extends YdGifView {

    public YdGifTextureView(Context context) {
        super(context);
    }

    public YdGifTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Plays the gif at gifUrl, from the cache or once its turn in the queue has loaded it.
     * imageUrl is the ad's still picture, which this view does not draw.
     */
    public void setImageUrl(String gifUrl, String imageUrl) {
        setUrl(gifUrl, 0, false);
        if (TextUtils.isEmpty(gifUrl)) {
            return;
        }
        if (cachedFile(this).exists()) {
            try {
                startPlayback(this);
                setState(this, State.PLAY);
            } catch (IOException e) {
                setState(this, State.ERROR);
            }
            refreshViews(this);
        } else {
            GifLoadQueue.add(this);
        }
    }

    /** Starts this view's download; GifLoadQueue calls it when its turn comes. */
    public void download() {
        String url = getUrl();
        downloadListener = new GifTextureDownloadListener(this);
        DownloadQueueManager.getInstance("gif_view", 2, 5).addTask(url, cachedFile(this).getPath(), downloadListener);
    }

    private static File cachedFile(YdGifTextureView view) {
        return new File(FileUtil.getImagePath(view.getUrl(), 0));
    }

    public static String getUrl(YdGifTextureView view) {
        return view.getUrl();
    }

    /** Plays the downloaded gif in a loop. */
    public static void startPlayback(YdGifTextureView view) throws IOException {
        loadGif(view, cachedFile(view), false);
        notifyLoaded(view);
    }
}
