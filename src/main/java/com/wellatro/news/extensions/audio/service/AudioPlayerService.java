package com.wellatro.news.extensions.audio.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AudioDoc;
import unnamed.AudioFocusListener;
import unnamed.AudioPlaylist;
import unnamed.CallStateListener;
import unnamed.ListLoader;
import unnamed.PlayEntry;
import unnamed.PlaylistAppendListener;
import unnamed.RelatedAudioHandler;
import unnamed.WifiPlayDialogListener;

/**
 * Plays the entries of an {@link AudioPlaylist} one after another. Status codes: 0 idle, 1
 * loading, 2 prepared, 3 playing, 4 paused. Registered callbacks hear every status change.
 */
public class AudioPlayerService extends Service {

    public interface PlayerCallback {
        void onStatusChanged(int oldStatus, int newStatus);

        void onError(int code, String message);

        void askForMoney(String title, String desc, BigDecimal price, String tag);

        Activity getAudioRunActivity();
    }

    public interface RelatedAudioCallback {
        /** True when the listener has taken the page, so the playlist does not append it. */
        boolean onRelatedAudiosLoaded(AudioDoc doc, String docId, List<AudioDoc.RelatedAudio> related);
    }

    public class LocalBinder extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }

    private static volatile boolean playAudio = false;

    private final IBinder binder = new LocalBinder();
    private final List<PlayerCallback> callbacks = new CopyOnWriteArrayList<>();
    private WeakReference<RelatedAudioCallback> relatedAudioListener;
    private AudioPlaylist playlist;
    private PlayEntry currentEntry;
    private int status = 0;
    public MediaPlayer mMediaPlayer;
    private AudioManager.OnAudioFocusChangeListener focusListener;
    private PhoneStateListener callListener;

    public boolean pausedByFocusLoss = false;
    public int statusBeforeCall = 0;

    /** True while something is loaded: loading, playing or paused. */
    public static boolean isPlayAudio() {
        return playAudio;
    }

    public static int statusOf(AudioPlayerService service) {
        return service.status;
    }

    public static void setStatusOf(AudioPlayerService service, int status) {
        service.setStatus(status);
    }

    public static WeakReference<RelatedAudioCallback> relatedAudioListenerOf(AudioPlayerService service) {
        return service.relatedAudioListener;
    }

    public static AudioPlaylist playlistOf(AudioPlayerService service) {
        return service.playlist;
    }

    public static PlayEntry currentEntryOf(AudioPlayerService service) {
        return service.currentEntry;
    }

    public static void setCurrentEntryOf(AudioPlayerService service, PlayEntry entry) {
        service.currentEntry = entry;
    }

    public static void playCurrent(AudioPlayerService service) {
        service.playCurrent();
    }

    public static void startPlayback(AudioPlayerService service, String url) {
        service.startPlayback(url);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        focusListener = new AudioFocusListener(this);
        callListener = new CallStateListener(this);
        TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephony.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stop(true);
        TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephony.listen(callListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    public void registerCallback(PlayerCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unRegisterCallback(PlayerCallback callback) {
        callbacks.remove(callback);
    }

    public void clearCallbackList() {
        callbacks.clear();
    }

    public void setAutomaticFetchContentCallback(RelatedAudioCallback callback) {
        relatedAudioListener = new WeakReference<>(callback);
    }

    public int getStatus() {
        return status;
    }

    public PlayEntry getAudio() {
        return currentEntry;
    }

    public List<AudioDoc.RelatedAudio> getCurrentRelatedAudioList() {
        return playlist == null ? null : playlist.getCurrentParts();
    }

    /** Milliseconds; 0 until the audio is prepared. */
    public int getDuration() {
        return mMediaPlayer != null && status >= 2 ? mMediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return mMediaPlayer != null && status >= 2 ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(int position) {
        if (mMediaPlayer != null && status >= 2) {
            mMediaPlayer.seekTo(position);
        }
    }

    /** Stops what plays and starts the playlist's current track. */
    public void setPlayList(AudioPlaylist list) {
        stop(false);
        playlist = list;
        currentEntry = list.getCurrentTrack();
        if (currentEntry == null) {
            setStatus(0);
            return;
        }
        if (!list.hasNext()) {
            ListLoader.loadRelatedAudios(list.getCurrentItem(), new PlaylistAppendListener(this, list));
        }
        setStatus(1);
        playCurrent();
    }

    public void setPlayListFromAudioPlayerEntry(AudioPlaylist list, AudioDoc doc) {
        setPlayList(list);
    }

    /** A card holding the whole document of the playing entry gives the playlist its parts. */
    public void modifyPlayList(AudioDoc doc, PlayEntry playing) {
        if (playlist != null && playing != null && playing.equals(currentEntry)) {
            playlist.setSingleItem(doc);
        }
    }

    public void pause() {
        if (status == 3) {
            mMediaPlayer.pause();
            setStatus(4);
        }
    }

    public void resume() {
        if (status == 4) {
            mMediaPlayer.start();
            setStatus(3);
        }
    }

    /** Releases the player; {@code toIdle} also reports status 0. */
    public void stop(boolean toIdle) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(focusListener);
        }
        if (toIdle) {
            setStatus(0);
        }
    }

    /**
     * Next track; past the last loaded one, loads the next page of related audios. False when
     * there is nothing after the current track.
     */
    public boolean playNext() {
        if (playlist == null) {
            return false;
        }
        if (playlist.hasNext()) {
            stop(false);
            playlist.moveNext();
            currentEntry = playlist.getCurrentTrack();
            setStatus(1);
            playCurrent();
            return true;
        }
        AudioDoc doc = playlist.getCurrentItem();
        if (doc == null || doc.relatedAudios.size() + doc.audioStartIndex >= doc.audioCount) {
            return false;
        }
        ListLoader.loadRelatedAudios(doc, new RelatedAudioHandler(this, doc));
        return true;
    }

    /** False at the start of the list. */
    public boolean playPrev() {
        if (playlist == null || !playlist.hasPrevious()) {
            return false;
        }
        stop(false);
        playlist.movePrevious();
        currentEntry = playlist.getCurrentTrack();
        setStatus(1);
        playCurrent();
        return true;
    }

    /**
     * An entry that is not available asks the callbacks for money instead; off Wi-Fi the user is
     * asked first unless the choice was made before.
     */
    void playCurrent() {
        PlayEntry entry = currentEntry;
        if (entry == null) {
            return;
        }
        if (!entry.isAvailable()) {
            setStatus(0);
            for (PlayerCallback callback : callbacks) {
                callback.askForMoney(entry.title, entry.extra, entry.price, entry.tag);
            }
            return;
        }
        if (!isWifi() && !HipuApplication.getInstance().mListenAudioEvenNoWifi) {
            Activity activity = runActivity();
            if (activity != null) {
                new SimpleDialog.SimpleDialogBuilder()
                        .setMessage(getString(R.string.audio_play_without_wifi))
                        .setLeftText(getString(android.R.string.cancel))
                        .setRightText(getString(R.string.audio_play_continue))
                        .setListener(new WifiPlayDialogListener(this, entry.url))
                        .build(activity).show();
                return;
            }
        }
        startPlayback(entry.url);
    }

    void startPlayback(String url) {
        stop(false);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                setStatus(2);
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(focusListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                mp.start();
                setStatus(3);
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (!playNext()) {
                    stop(true);
                }
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                reportError(what, "media player error " + extra);
                return true;
            }
        });
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            reportError(-1, String.valueOf(e.getMessage()));
        }
    }

    private void reportError(int code, String message) {
        for (PlayerCallback callback : callbacks) {
            callback.onError(code, message);
        }
        stop(true);
    }

    private void setStatus(int newStatus) {
        int oldStatus = status;
        status = newStatus;
        playAudio = newStatus != 0;
        for (PlayerCallback callback : callbacks) {
            callback.onStatusChanged(oldStatus, newStatus);
        }
    }

    private Activity runActivity() {
        for (PlayerCallback callback : callbacks) {
            Activity activity = callback.getAudioRunActivity();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    private boolean isWifi() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
