package com.wellatro.news.ui.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.wellatro.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.io.Serializable;

import unnamed.GifPlayerDelayedTask;

/**
 * Plays one gif full screen ("gif_url", at "width" by "height" when known); a tap closes it.
 * Playing starts once the screen has been laid out.
 */
public class GifPlayerActivity extends HipuBaseAppCompatActivity {
    private YdGifView gifView;

    public static void launch(Context context, String url, int variant, Serializable card, boolean playOnce) {
        Intent intent = new Intent(context, GifPlayerActivity.class);
        intent.putExtra("gif_url", url);
        intent.putExtra("variant", variant);
        intent.putExtra("play_once", playOnce);
        if (card != null) {
            intent.putExtra("news", card);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gif_player_activity);
        Intent intent = getIntent();
        gifView = (YdGifView) findViewById(R.id.gifPlayerView);
        int width = intent.getIntExtra("width", 0);
        int height = intent.getIntExtra("height", 0);
        if (width > 0 && height > 0) {
            gifView.setImageSize(width, height);
        }
        gifView.setUrl(intent.getStringExtra("gif_url"), intent.getIntExtra("variant", 10),
                intent.getBooleanExtra("play_once", false));
        gifView.prepare();
        findViewById(R.id.gifPlayerRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gifView.getViewTreeObserver().addOnPreDrawListener(new PlaybackTask(this));
    }

    public static void startPlayback(GifPlayerActivity activity) {
        if (!activity.isFinishing()) {
            activity.gifView.play();
        }
    }

    /** Waits for the first drawing of the screen, then has the gif start playing. */
    public static class PlaybackTask implements ViewTreeObserver.OnPreDrawListener {
        public final GifPlayerActivity outer;

        PlaybackTask(GifPlayerActivity outer) {
            this.outer = outer;
        }

        @Override
        public boolean onPreDraw() {
            outer.gifView.getViewTreeObserver().removeOnPreDrawListener(this);
            outer.gifView.post(new GifPlayerDelayedTask(this));
            return true;
        }
    }
}
