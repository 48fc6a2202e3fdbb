package com.wellatro.news.ui.content.video;

import android.app.Dialog;
import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.view.VrVideoPlayerView;
import com.wellatro.video.R;

import unnamed.CardFactory;
import unnamed.NetworkMonitor;
import unnamed.NetworkUtil;
import unnamed.NullPresenter;
import unnamed.VideoCard2;
import unnamed.VideoItem;
import unnamed.VideoPlaybackController;
import unnamed.VrVideoCallback;

/**
 * The VR video page: the card in the "card" extra plays in the VR player view (over the VR SDK
 * stand-in). Away from wifi it first asks whether to play over mobile data; VrVideoCallback
 * passes the answer back to handleConfirm or handleCancel.
 */
public class VrVideoActivity extends HipuBaseAppCompatActivity {
    private VrVideoPlayerView playerView;
    private VideoItem video;

    /** Mobile data accepted: the video plays. */
    public static void handleConfirm(VrVideoActivity activity) {
        activity.playerView.onFetching(activity.video);
    }

    /** Mobile data refused: the page closes. */
    public static void handleCancel(VrVideoActivity activity) {
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerView = new VrVideoPlayerView(this);
        playerView.setPresenter(NullPresenter.getInstance());
        setContentView(playerView);
        Object extra = getIntent().getSerializableExtra("card");
        if (!(extra instanceof VideoCard2)) {
            // Only video cards carry a video to play.
            finish();
            return;
        }
        video = CardFactory.createCard((VideoCard2) extra, VideoItem.AdRecordType.VR_FULL);
        // The page hosts the shared playback state that the VR player view reports to; it has no
        // float view and no list sessions.
        VideoPlaybackController.getInstance().attachToActivity(this, null);

        NetworkMonitor.OnNetworkConfirmListener callback = new VrVideoCallback(this);
        if ("wifi".equalsIgnoreCase(NetworkUtil.getNetworkTypeName())) {
            callback.onConfirm();
        } else {
            new SimpleDialog.SimpleDialogBuilder()
                    .setMessage(getString(R.string.video_play_video_without_wifi))
                    .setLeftText(getString(R.string.video_cancel))
                    .setRightText(getString(R.string.video_play_video_without_wifi_go_on))
                    .setListener(new NetworkAnswer(callback))
                    .build(this)
                    .show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        playerView.onHostPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        playerView.onHostResume();
    }

    @Override
    public void onDestroy() {
        playerView.onError();
        if (video != null) {
            VideoPlaybackController.getInstance().removeFromActivity(this);
        }
        super.onDestroy();
    }

    /** The data-use dialog's buttons: left refuses, right accepts. */
    static final class NetworkAnswer implements SimpleDialog.SimpleDialogListener {
        private final NetworkMonitor.OnNetworkConfirmListener callback;

        NetworkAnswer(NetworkMonitor.OnNetworkConfirmListener callback) {
            this.callback = callback;
        }

        @Override
        public void onLeftClick(Dialog dialog) {
            dialog.dismiss();
            callback.onCancel();
        }

        @Override
        public void onRightClick(Dialog dialog) {
            dialog.dismiss();
            callback.onConfirm();
        }
    }
}
