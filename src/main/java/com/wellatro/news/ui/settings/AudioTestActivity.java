package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.math.BigDecimal;

import unnamed.AudioProgressUpdater;
import unnamed.AudioTestServiceConnection;

/**
 * Test screen of the audio service: the entry it holds (title and URL) and, every second, its
 * position and duration.
 */
public class AudioTestActivity extends HipuBaseAppCompatActivity implements AudioPlayerService.PlayerCallback {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public TextView titleText;
    public TextView urlText;
    public TextView positionText;
    public TextView durationText;
    private AudioPlayerService service;
    private final AudioTestServiceConnection connection = new AudioTestServiceConnection(this);
    private final Runnable progressUpdater = new AudioProgressUpdater(this);

    public static AudioPlayerService a(AudioTestActivity activity) {
        return activity.service;
    }

    public static void a(AudioTestActivity activity, AudioPlayerService service) {
        activity.service = service;
    }

    public static Handler q() {
        return handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_test_activity);
        titleText = (TextView) findViewById(R.id.audio_test_title);
        urlText = (TextView) findViewById(R.id.audio_test_url);
        positionText = (TextView) findViewById(R.id.audio_test_position);
        durationText = (TextView) findViewById(R.id.audio_test_duration);
        bindService(new Intent(this, AudioPlayerService.class), connection, Context.BIND_AUTO_CREATE);
        handler.post(progressUpdater);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(progressUpdater);
        if (service != null) {
            service.unRegisterCallback(this);
        }
        unbindService(connection);
        super.onDestroy();
    }

    @Override
    public void onStatusChanged(int oldStatus, int newStatus) {
        if (service != null && service.getAudio() != null) {
            titleText.setText(service.getAudio().title);
            urlText.setText(service.getAudio().url);
        }
    }

    @Override
    public void onError(int code, String message) {
        urlText.setText(message);
    }

    @Override
    public void askForMoney(String title, String desc, BigDecimal price, String tag) {
    }

    @Override
    public Activity getAudioRunActivity() {
        return this;
    }
}
