package com.wellatro.news.ui.pinch2zoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.File;

import unnamed.DownloadEndAnimatorListener;
import unnamed.DownloadQueueManager;
import unnamed.DownloadProgressListener;
import unnamed.FileUtil;
import unnamed.ZoomUpdateListener;

/**
 * A zoomable picture from the network: it downloads the picture into the image cache (showing
 * the progress, which never runs ahead of the time spent), then shows the file with
 * YdSampledScaleImageView.
 */
public class YdNetworkSampledScaleView extends FrameLayout {
    private static final String TAG = "YdNetworkSampledScaleView";

    private final YdSampledScaleImageView imageView;
    private final ProgressBar progressBar;
    private String imageUrl;
    private String imagePath;
    private boolean loaded;
    private boolean loadFailed;
    private long startTime;
    private int elapsedSeconds;
    private float timeProgress;
    /** The running download's listener, kept here: the download manager holds its listeners weakly. */
    private DownloadProgressListener downloadListener;

    public YdNetworkSampledScaleView(Context context) {
        this(context, null);
    }

    public YdNetworkSampledScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new YdSampledScaleImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Colour resources of the progress (bar, background, track) and its thickness in dp. */
    public void setLoadingConfig(int progressColor, int backgroundColor, int trackColor, int thicknessDp) {
        progressBar.getLayoutParams().height = (int) (thicknessDp * getResources().getDisplayMetrics().density);
        progressBar.setBackgroundColor(getResources().getColor(backgroundColor));
        progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(progressColor)));
        progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(getResources().getColor(trackColor)));
    }

    public void setImageUrl(String url) {
        imageUrl = url;
        loaded = false;
        loadFailed = false;
        timeProgress = 0;
        String path = FileUtil.getImagePath(url, 0);
        if (new File(path).exists()) {
            loaded = true;
            imagePath = path;
            refreshImage(this);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        downloadListener = new DownloadProgressListener(this);
        DownloadQueueManager.getInstance("slide_view", 2, 5).addTask(url, path, downloadListener);
    }

    public void refresh() {
        refreshImage(this);
    }

    /** Runs the progress up to the end, then shows the file. */
    public void finishWithAnimation(String url, File file) {
        ValueAnimator animator = ValueAnimator.ofFloat(progressBar.getProgress(), 100f);
        animator.setDuration(300);
        animator.addUpdateListener(new ZoomUpdateListener(this));
        animator.addListener(new DownloadEndAnimatorListener(this, file, url));
        animator.start();
    }

    public String getImageFilePath() {
        return loaded ? imagePath : null;
    }

    public void setImageOnClickListener(OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }

    public void setImageOnLongClickListener(OnLongClickListener listener) {
        imageView.setOnLongClickListener(listener);
    }

    public static void refreshImage(YdNetworkSampledScaleView view) {
        if (view.loaded && view.imagePath != null) {
            view.progressBar.setVisibility(View.GONE);
            view.imageView.setImage(view.imagePath);
        } else if (view.loadFailed) {
            view.progressBar.setVisibility(View.GONE);
        }
    }

    public static String getLogTag() {
        return TAG;
    }

    public static String getImageUrl(YdNetworkSampledScaleView view) {
        return view.imageUrl;
    }

    public static void setImagePath(YdNetworkSampledScaleView view, String path) {
        view.imagePath = path;
    }

    public static void setLoaded(YdNetworkSampledScaleView view, boolean loaded) {
        view.loaded = loaded;
    }

    public static void markLoadFailed(YdNetworkSampledScaleView view) {
        view.loaded = false;
        view.loadFailed = true;
    }

    public static void setProgress(YdNetworkSampledScaleView view, float progress) {
        view.progressBar.setProgress((int) progress);
    }

    public static long getStartTime(YdNetworkSampledScaleView view) {
        return view.startTime;
    }

    public static void setStartTime(YdNetworkSampledScaleView view, long startTime) {
        view.startTime = startTime;
    }

    public static int getElapsedSeconds(YdNetworkSampledScaleView view) {
        return view.elapsedSeconds;
    }

    public static void setElapsedSeconds(YdNetworkSampledScaleView view, int seconds) {
        view.elapsedSeconds = seconds;
    }

    public static float getTimeProgress(YdNetworkSampledScaleView view) {
        return view.timeProgress;
    }

    public static void setTimeProgress(YdNetworkSampledScaleView view, float progress) {
        view.timeProgress = progress;
    }
}
