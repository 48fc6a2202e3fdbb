/*
 * Plays a local video behind a splash ad with the music stream muted, centre-crops it to the view,
 * and reports once how playback ended. A TextureView that fills this layout is added at
 * construction, and its surface callbacks go through a VideoSurfaceListener that holds this view.
 * play builds a MediaPlayer, prepares it synchronously, starts it and registers this view for its
 * callbacks. Completion, an error, or an outside call to finish then releases the player, unmutes
 * the stream and sends one tracking event. The flags mediaReleased and finishReported make any
 * later finish call do nothing.
 */
package com.wellatro.ad.ui.splash;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

import unnamed.AdActionHelper;
import unnamed.SplashConfig;
import unnamed.VideoSurfaceListener;

@SuppressWarnings("deprecation")
public class SplashVideoView extends FrameLayout implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener {

    public MediaPlayer mediaPlayer;
    /**
     * Set after the first tracking event, so reportEvent sends at most one event per play call.
     */
    private boolean finishReported;
    /**
     * True only once the player has reached its end; reportEvent uses it to choose between its two
     * event names.
     */
    private boolean completed;
    private SplashConfig splashAd;

    /**
     * Last video size reported by the player, in pixels; zero until the first size callback.
     */
    public int videoWidth;
    public int videoHeight;

    /**
     * Set once the current player is released so releasePlayer does not release it twice; play
     * clears it again.
     */
    public boolean mediaReleased;

    private TextureView textureView;
    /**
     * Created at most once by ensureSurface and reused after that.
     */
    public Surface surface;

    public SplashVideoView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView();
    }

    public SplashVideoView(Context context) {
        this(context, null);

    }

    public SplashVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SplashVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        textureView = new TextureView(getContext());
        textureView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(textureView);

        textureView.setSurfaceTextureListener(new VideoSurfaceListener(this));
    }

    /**
     * Wraps only the first SurfaceTexture it is given; later calls return that same Surface, even
     * when passed a different texture.
     */
    public Surface ensureSurface(SurfaceTexture surface) {

        if (this.surface == null) {
            this.surface = new Surface(surface);
        }
        return this.surface;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;

        // Uses the TextureView's measured size; before the first measure pass that size is zero
        // and computeTransform leaves the transform unchanged.
        computeTransform(width, height, textureView.getMeasuredWidth(), textureView.getMeasuredHeight());

    }

    /**
     * Scales the texture around its centre so the video fills the view without distortion.
     */
    public void computeTransform(int vW, int vH, int viewW, int viewH) {
        // A zero size on either side would make a ratio zero or infinite, so the method returns
        // without changing the transform.
        if (0 == vW || 0 == vH || 0 == viewW || 0 == viewH) {
            return;
        }

        float sx;
        float sy;

        float ratio1 = (float) vW / vH;
        float ratio2 = (float) viewW / viewH;

        // TextureView stretches the frame to the view, so the axis that falls short is scaled up
        // to restore the aspect ratio, cropping the other axis. Example: a 1920x1080 video (ratio
        // 1.78) in a 1080x1920 view (ratio 0.56) takes the else branch with sx = 1.78 / 0.56 ≈
        // 3.16 and sy = 1, which crops the left and right edges.
        if (ratio2 > ratio1) {
            sx = 1f;
            sy = ratio2 / ratio1;
        } else {
            sx = ratio1 / ratio2;
            sy = 1f;
        }

        // Scaling about the centre crops the same amount from both sides; integer halving can
        // shift the pivot by half a pixel on odd sizes.
        int pivotPointX = viewW / 2;
        int pivotPointY = viewH / 2;

        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy, pivotPointX, pivotPointY);

        textureView.setTransform(matrix);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        completed = true;
        finish(completed);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Reports the event as not completed unless playback had already ended; returning false
        // tells MediaPlayer the error was not handled here.
        finish(completed);
        return false;
    }

    public boolean play(SplashConfig splashAd, String videoPath) throws IOException {
        // An empty path returns false without creating a player; a bare path is turned into a file
        // URI.
        if (TextUtils.isEmpty(videoPath)) {
            return false;
        }
        if (!videoPath.startsWith("file://")) {
            videoPath = "file://" + videoPath;
        }

        mediaPlayer = new MediaPlayer();

        // Muting comes before setDataSource and prepare, so if either throws, the IOException
        // reaches the caller with the stream already muted.
        muteAudio();

        final Uri uri = Uri.parse(videoPath);
        mediaPlayer.setDataSource(getContext(), uri);

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);

        // prepare blocks the calling thread until the file is ready, and playback starts right
        // after it.
        mediaPlayer.prepare();
        mediaPlayer.start();

        // Per-play state is reset here, so each successful play can release the player and report
        // its result once.
        this.splashAd = splashAd;
        mediaReleased = false;
        completed = false;
        finishReported = false;
        return true;
    }

    @SuppressWarnings("deprecation")
    private void muteAudio() {
        // Affects the device-wide music stream, not only this player. API 23 and later use the
        // mute adjustment; older versions use setStreamMute. unmuteAudio mirrors this.
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    @SuppressWarnings("deprecation")
    private void unmuteAudio() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }

    public void finish(boolean completed) {
        releasePlayer();
        reportEvent(completed);
    }

    private void releasePlayer() {
        // Returns early if play never created a player or the player is already released, so the
        // stream is unmuted once per play.
        if (mediaPlayer == null || mediaReleased) {
            return;
        }

        unmuteAudio();

        // Listeners are detached before release so that no further player callbacks reach this
        // view.
        mediaPlayer.setOnBufferingUpdateListener(null);
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.setOnErrorListener(null);
        mediaPlayer.setOnVideoSizeChangedListener(null);

        mediaPlayer.release();
        mediaReleased = true;
    }

    private void reportEvent(boolean completed) {
        if (finishReported) {
            return;
        }
        // video_finish marks playback that reached its end; video_end covers errors and finish
        // calls made before the end.
        if (completed) {
            AdActionHelper.trackEvent(splashAd, "video_finish", true);
        } else {
            AdActionHelper.trackEvent(splashAd, "video_end", true);
        }
        finishReported = true;
    }

}
