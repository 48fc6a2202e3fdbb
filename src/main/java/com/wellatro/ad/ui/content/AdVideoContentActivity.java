package com.wellatro.ad.ui.content;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.video.view.FloatView;

import unnamed.NewsItem2;
import unnamed.VideoCard2;
import unnamed.VideoFactory;
import unnamed.VideoLayoutListener;
import unnamed.VideoPlaybackController;

/**
 * The page of a video ad: the ad's video card in the "card" extra plays in the video view as soon as that
 * view has been laid out with a size (VideoLayoutListener); the overlay view lies over the video.
 */
public class AdVideoContentActivity extends HipuBaseAppCompatActivity {
    private NewsItem2 card;
    private FrameLayout container;
    private ImageView videoView;
    private View overlayView;

    public static View getVideoView(AdVideoContentActivity activity) {
        return activity.videoView;
    }

    public static View getContainer(AdVideoContentActivity activity) {
        return activity.container;
    }

    public static View getOverlayView(AdVideoContentActivity activity) {
        return activity.overlayView;
    }

    public static NewsItem2 getCard(AdVideoContentActivity activity) {
        return activity.card;
    }

    public static VideoPlaybackController getPresenter(AdVideoContentActivity activity) {
        return VideoPlaybackController.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra("card");
        card = extra instanceof VideoCard2 ? (VideoCard2) extra : null;

        FrameLayout root = new FrameLayout(this);
        container = new FrameLayout(this);
        // The player takes the screen's width at 16:9.
        int width = getResources().getDisplayMetrics().widthPixels;
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 9 / 16));
        videoView = new ImageView(this);
        container.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayView = new View(this);
        container.addView(overlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FloatView floatView = new FloatView(this);
        root.addView(floatView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        if (card == null) {
            // Only a video card has a video to play.
            finish();
            return;
        }

        VideoPlaybackController.getInstance().attachToActivity(this, floatView,
                VideoFactory.create(VideoFactory.VideoType.NORMAL_VIDEO));
        videoView.getViewTreeObserver().addOnGlobalLayoutListener(new VideoLayoutListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoPlaybackController.getInstance().attachToActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlaybackController.getInstance().detachFromActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (card != null) {
            VideoPlaybackController.getInstance().removeFromActivity(this);
        }
    }
}
