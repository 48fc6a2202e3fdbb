package com.wellatro.news.ui.content;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import unnamed.VideoPlayHandler;
import unnamed.VideoPlayServiceConnection;
import unnamed.VideoPreparedListener;
import unnamed.VideoTouchListener;

/**
 * Plays one video full screen ("url"; "docid" and "thumb" name the article it came from). Audio
 * that is playing is paused while the video shows and resumed when the screen closes. A touch
 * shows the controller, which hides itself after a while.
 */
public class VideoPlayActivity extends HipuBaseAppCompatActivity {
    private VideoView videoView;
    private View loadingView;
    private View controllerView;
    private ImageView toggleButton;
    private final Handler handler = new VideoPlayHandler(this);
    private final VideoPlayServiceConnection audioConnection = new VideoPlayServiceConnection(this);
    private AudioPlayerService audioService;
    private int audioStatus;

    public static void playVideo(Context context, String url, String docId, String thumbImageUrl) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("docid", docId);
        intent.putExtra("thumb", thumbImageUrl);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static View getControllerView(VideoPlayActivity activity) {
        return activity.controllerView;
    }

    public static View getLoadingView(VideoPlayActivity activity) {
        return activity.loadingView;
    }

    public static Handler getHandler(VideoPlayActivity activity) {
        return activity.handler;
    }

    /** Shows the controller and hides it again after {@code timeout} ms. */
    public static void showController(VideoPlayActivity activity, int timeout) {
        activity.controllerView.setVisibility(View.VISIBLE);
        activity.handler.removeMessages(1);
        activity.handler.sendEmptyMessageDelayed(1, timeout);
    }

    public static AudioPlayerService getAudioService(VideoPlayActivity activity) {
        return activity.audioService;
    }

    public static void setAudioService(VideoPlayActivity activity, AudioPlayerService service) {
        activity.audioService = service;
    }

    public static int getAudioStatus(VideoPlayActivity activity) {
        return activity.audioStatus;
    }

    public static void setAudioStatus(VideoPlayActivity activity, int status) {
        activity.audioStatus = status;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_play_activity);
        videoView = (VideoView) findViewById(R.id.video_play_view);
        loadingView = findViewById(R.id.video_play_loading);
        controllerView = findViewById(R.id.video_play_controller);
        toggleButton = (ImageView) findViewById(R.id.video_play_toggle);
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    toggleButton.setImageResource(R.drawable.video_play_icon);
                } else {
                    videoView.start();
                    toggleButton.setImageResource(R.drawable.video_pause_icon);
                }
                showController(VideoPlayActivity.this, 3000);
            }
        });
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnTouchListener(new VideoTouchListener(this));
        bindService(new Intent(this, AudioPlayerService.class), audioConnection, Context.BIND_AUTO_CREATE);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
        showController(this, 3000);
    }

    @Override
    public void onDestroy() {
        handler.removeMessages(1);
        videoView.stopPlayback();
        if (audioService != null && audioStatus == 3) {
            audioService.resume();
        }
        unbindService(audioConnection);
        super.onDestroy();
    }
}
