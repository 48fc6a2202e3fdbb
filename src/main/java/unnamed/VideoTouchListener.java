/*
 * Touch listener that toggles the video controller: a touch shows it when hidden, and hides it
 * when visible.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellatro.news.ui.content.VideoPlayActivity;

public class VideoTouchListener implements View.OnTouchListener {

	final VideoPlayActivity activity;

	public VideoTouchListener(VideoPlayActivity videoPlayActivity) {
		activity = videoPlayActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any state other than VISIBLE, such as INVISIBLE or GONE, counts as hidden and passes
		// 3000 to showController.
		if (VideoPlayActivity.getControllerView(activity).getVisibility() != View.VISIBLE) {
			VideoPlayActivity.showController(activity, 3000);
		} else {
			VideoPlayActivity.getHandler(activity).removeMessages(1);
			VideoPlayActivity.getControllerView(activity).setVisibility(View.INVISIBLE);
		}
		// False leaves the touch unconsumed, so the view still handles it.
		return false;
	}
}
