package com.wellatro.news.ui.content.video;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ActivityRunnable;
import unnamed.HideViewRunnable;
import unnamed.ImageTransitionManager;
import unnamed.NewsItem2;
import unnamed.ShowViewResumeRunnable;
import unnamed.VideoPlaybackController;

/**
 * The immersive video page that video cards open (CardActionHelper.playVideoImmerse, play mode 2
 * cards in NewsBaseCardView), with the card in the "card" extra. Minimal version written by the
 * news-list part so that the cards have their screen: it shows the video's title; the immersive
 * player and its list are still to come.
 */
public class VideoImmerseActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        Object card = getIntent().getSerializableExtra("card");
        if (card instanceof NewsItem2) {
            title.setText(((NewsItem2) card).title);
        }
        // The card's picture grows into the cover when the card opened the page with it.
        ImageView cover = new ImageView(this);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(cover);
        page.addView(title);
        setContentView(page);
        transitionKey = ImageTransitionManager.getInstance().startEnterTransition(cover, getIntent(),
                new HideViewRunnable(this, cover), new ShowViewResumeRunnable(this, cover));
    }

    /** The image transition the page came in with, or null. */
    private String transitionKey;

    public static String getTransitionKey(VideoImmerseActivity activity) {
        return activity.transitionKey;
    }

    /** Plays again the video this page held back while the transition ran. */
    public static void resumePlay(VideoImmerseActivity activity) {
        VideoPlaybackController.getInstance().resumePlaybackIfNeeded(activity);
    }

    /** The immersive list's scroll: once it comes to rest, the held-back video plays again. */
    public static class ScrollListener extends RecyclerView.OnScrollListener {
        public final VideoImmerseActivity this$0;

        public ScrollListener(VideoImmerseActivity activity) {
            this$0 = activity;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.post(new ActivityRunnable(this));
            }
        }
    }
}
