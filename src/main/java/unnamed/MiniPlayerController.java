/*
 * Creates an ExpandablePlayer view, finds the FrameLayout that hosts it, and keeps it in step with
 * the audio service's play state. After create and attachService, each onStateChanged call
 * attaches the view on first use and then shows loading, paused, playing or nothing. IDLE removes
 * the view, so the next state attaches it again. Attaching and detaching also toggle the ad
 * overlay suppression flag and notify IconAdManager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.extensions.audio.ui.ExpandablePlayer;

/**
 * Class that controls & updates an {@link com.wellatro.news.extensions.audio.ui.ExpandablePlayer} widget.
 */
public class MiniPlayerController {
    private ExpandablePlayer player;
    private FrameLayout container;
    private Context context;
    /**
     * True while the player view is in the container; set and cleared only in onStateChanged.
     */
    private boolean attached = false;

    AudioPlayerService service;

    public static MiniPlayerController create(AudioServiceClient client) {
        MiniPlayerController controller = new MiniPlayerController();
        controller.context = client.getContext();

        FrameLayout container = null;
        try {
            // The view id comes from client.getMediaType(). Any exception, such as a context that
            // is not an Activity, leaves container null.
            container = (FrameLayout) ((Activity) controller.context).findViewById(client.getMediaType());
        } catch (Exception e) {
        }

        if (container == null)
            return null;

        controller.container = container;
        // Inflated without a parent; it joins the container only in onStateChanged.
        controller.player = (ExpandablePlayer) LayoutInflater.from(controller.context).inflate(R.layout.audio_player_controller, null);
        return controller;
    }


    private MiniPlayerController() {
    }

    public void attachService(AudioPlayerService service) {
        this.service = service;
        // The callback routes player button actions to this service, so attachService must run
        // before the buttons are used.
        this.player.setCallback(new PlayerCallbackImpl(this));
    }

    public void refreshPlayer() {
        player.collapseIfExpanded();
    }

    public void onStateChanged(int state) {
        if (!attached) {
            DisplayMetrics displaymetrics = HipuApplication.getInstanceApplication().getResources().getDisplayMetrics();

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            // The margins scale with the display; at a scaledDensity of 2.0 they are 30 px right
            // and 126 px bottom.
            params.rightMargin = (int)(15f * displaymetrics.scaledDensity);
            params.bottomMargin = (int)(63f * displaymetrics.scaledDensity);

            // Removing the view first keeps addView from failing if the view is still a child of
            // this container.
            container.removeView(player);
            player.setVisibility(View.VISIBLE);
            container.addView(player, params);
            attached = true;

            // Ads are suppressed only when the first state seen is not IDLE; the IDLE branch below
            // lifts the suppression again.
            if (state != AudioServiceClient.PlayState.IDLE) {
                AdOverlayController.adSuppressed = true;
                IconAdManager.getInstance().notifyCurrent(true);
            }
        }

        if (state == AudioServiceClient.PlayState.READY) {
            player.showLoading();
        }
        else if (state == AudioServiceClient.PlayState.PAUSED) {
            player.showPaused(getAudioDocId(), getAudioCover(), getAudioTitle(), getAudioRefTitle());
        }
        else if (state == AudioServiceClient.PlayState.IDLE) {
            player.hidePlayer();

            player.setVisibility(View.GONE);
            container.removeView(player);
            attached = false;
            AdOverlayController.adSuppressed = false;
            IconAdManager.getInstance().notifyCurrent(false);
        }
        else if (state == AudioServiceClient.PlayState.PLAYING) {
            // The playing view is shown only once the service has an audio; otherwise this method
            // leaves the view unchanged.
            if (isAudioReady()) {
                player.showPlayingWithCover(getAudioDocId(), getAudioCover(), getAudioTitle(), getAudioRefTitle());
            }
        }
    }

    boolean isAudioReady() {
        return service != null && service.getAudio() != null;
    }

    /**
     * 调用以下这些函数之前要先检查一下isAudioReady
     */
    private String getAudioTitle() {
        return service.getAudio().title;
    }
    private String getAudioCover() { return service.getAudio().cover; }
    private String getAudioDocId() { return service.getAudio().sourceId; }
    /**
     * Returns null when the audio has no ref.
     */
    private String getAudioRefTitle() { return service.getAudio().ref == null ? null : service.getAudio().ref.title; }
}
