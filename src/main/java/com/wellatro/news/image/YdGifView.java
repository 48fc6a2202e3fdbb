package com.wellatro.news.image;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.R;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import unnamed.UrlDownloadListener;
import unnamed.DownloadQueueManager;
import unnamed.FileUtil;
import unnamed.GifViewClickListener;
import unnamed.GifViewDownloadListener;

/**
 * A gif from the network. It shows the cached file's first frame (or a placeholder) with a
 * "GIF" button; playing downloads the file into the image cache, with its progress, and then plays
 * it. After a failed download a tap on the button tries again.
 */
public class YdGifView extends FrameLayout {
    private static final String TAG = "YdGifView";

    public enum State {
        IDLE, LOAD, PLAY, ERROR
    }

    private final GifImageView gifImage;
    private final View loadContainer;
    private final TextView loadLabel;
    private final ProgressBar progressBar;
    private State state = State.IDLE;
    private String url;
    private int variant;
    private boolean playOnce;
    private String gifFilePath;
    private int imageWidth;
    private int imageHeight;
    private boolean scaleToWidth;
    private int targetWidth;
    /** The running download's listener, kept here: the download manager holds its listeners weakly. */
    UrlDownloadListener downloadListener;

    public YdGifView(Context context) {
        this(context, null);
    }

    public YdGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.yd_gif_view, this);
        gifImage = (GifImageView) findViewById(R.id.gif_content);
        loadContainer = findViewById(R.id.load_container);
        loadLabel = (TextView) findViewById(R.id.load_label);
        progressBar = (ProgressBar) findViewById(R.id.load_progress);
        loadContainer.setOnClickListener(new GifViewClickListener(this));
    }

    /** variant picks the cached file's size variant; playOnce plays the gif through once instead of looping. */
    public void setUrl(String url, int variant, boolean playOnce) {
        this.url = url;
        this.variant = variant;
        this.playOnce = playOnce;
        state = State.IDLE;
        gifFilePath = null;
        gifImage.setImageDrawable(null);
        refreshViews(this);
    }

    public String getUrl() {
        return url;
    }

    public String getGifFilePath() {
        return gifFilePath;
    }

    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        requestLayout();
    }

    public void setScaleToWidth(boolean scaleToWidth, int width) {
        this.scaleToWidth = scaleToWidth;
        targetWidth = width;
        requestLayout();
    }

    public void setGifPlaceholder(int width, int height, int backgroundColor, int placeholderRes) {
        setImageSize(width, height);
        gifImage.setBackgroundColor(getResources().getColor(backgroundColor));
        gifImage.setImageResource(placeholderRes);
    }

    /** Colour resources of the progress (bar, background, track), its thickness in dp, and whether the button shows. */
    public void setLoadingConfig(int progressColor, int backgroundColor, int trackColor, int thicknessDp, boolean showLabel) {
        progressBar.getLayoutParams().height = (int) (thicknessDp * getResources().getDisplayMetrics().density);
        progressBar.setBackgroundColor(getResources().getColor(backgroundColor));
        progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(progressColor)));
        progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(getResources().getColor(trackColor)));
        loadLabel.setVisibility(showLabel ? VISIBLE : GONE);
    }

    /** Shows a gif file that is already on the device. */
    public void setGifFile(File file, int width) {
        setScaleToWidth(true, width);
        try {
            loadGif(this, file, false);
            state = State.PLAY;
        } catch (IOException e) {
            state = State.ERROR;
        }
        refreshViews(this);
    }

    /** Shows the cached file's first frame without playing it. */
    public void prepare() {
        File file = cachedFile();
        if (state == State.IDLE && file.exists()) {
            try {
                loadGif(this, file, playOnce);
                ((GifDrawable) gifImage.getDrawable()).stop();
            } catch (IOException e) {
                state = State.ERROR;
            }
        }
        refreshViews(this);
    }

    public void loadImage() {
        prepare();
    }

    /** Plays the gif, downloading it first when it is not cached. */
    public void play() {
        if (url == null || state == State.LOAD) {
            return;
        }
        File file = cachedFile();
        if (!file.exists()) {
            startLoad();
            return;
        }
        try {
            loadGif(this, file, playOnce);
            state = State.PLAY;
        } catch (IOException e) {
            state = State.ERROR;
        }
        refreshViews(this);
    }

    public void startLoad() {
        state = State.LOAD;
        progressBar.setProgress(0);
        refreshViews(this);
        downloadListener = new GifViewDownloadListener(this);
        DownloadQueueManager.getInstance("gif_view", 2, 5).addTask(url, cachedFile().getPath(), downloadListener);
    }

    private File cachedFile() {
        return new File(FileUtil.getImagePath(url, variant));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (imageWidth > 0 && imageHeight > 0) {
            int width = scaleToWidth && targetWidth > 0 ? targetWidth : MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) ((long) width * imageHeight / imageWidth);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public static String getLogTag() {
        return TAG;
    }

    public static State getState(YdGifView view) {
        return view.state;
    }

    public static void setState(YdGifView view, State state) {
        view.state = state;
    }

    public static boolean isCurrentUrl(YdGifView view, String url) {
        return view.url != null && view.url.equals(url);
    }

    public static void setProgress(YdGifView view, float progress) {
        view.progressBar.setProgress((int) progress);
    }

    /** Forgets a download that stopped: the progress starts from nothing again. */
    public static void resetLoading(YdGifView view) {
        view.progressBar.setProgress(0);
        if (view.state == State.LOAD) {
            view.state = State.IDLE;
        }
    }

    public static void finishLoading(YdGifView view) {
        view.progressBar.setProgress(100);
    }

    public static boolean getPlayOptions(YdGifView view) {
        return view.playOnce;
    }

    public static void loadGif(YdGifView view, File file, boolean playOnce) throws IOException {
        GifDrawable drawable = new GifDrawable(file);
        drawable.setLoopCount(playOnce ? 1 : 0);
        view.gifImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.gifImage.setImageDrawable(drawable);
        view.gifFilePath = file.getAbsolutePath();
    }

    /** The gif has its own size now: measure again. */
    public static void notifyLoaded(YdGifView view) {
        view.requestLayout();
    }

    public static void refreshViews(YdGifView view) {
        view.loadContainer.setVisibility(view.state == State.PLAY ? GONE : VISIBLE);
        view.progressBar.setVisibility(view.state == State.LOAD ? VISIBLE : GONE);
        view.loadLabel.setText(view.state == State.ERROR ? R.string.gif_load_retry : R.string.gif_label);
    }
}
