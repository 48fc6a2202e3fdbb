/*
 * Hides the video screen's loading view once the media player is prepared.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.wellatro.news.ui.content.VideoPlayActivity;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

	final VideoPlayActivity activity;

	public VideoPreparedListener(VideoPlayActivity videoPlayActivity) {
		activity = videoPlayActivity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// A null loading view is skipped.
		if (VideoPlayActivity.getLoadingView(activity) != null) {
			VideoPlayActivity.getLoadingView(activity).setVisibility(View.GONE);
		}
	}
}
