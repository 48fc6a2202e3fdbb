package unnamed;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.wellatro.ad.ui.content.AdVideoContentActivity;

/**
 * Attaches the ad video once the video view has been laid out with a non-zero size. It passes the
 * measured width and height to the presenter.
 */
public class VideoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final AdVideoContentActivity activity;

	public VideoLayoutListener(AdVideoContentActivity activity2) {
		this.activity = activity2;
	}

	/**
	 * Removing the listener first makes it run only once, although layouts repeat. Versions above
	 * JELLY_BEAN use removeOnGlobalLayoutListener; older ones use the deprecated call.
	 */
	@Override
	public void onGlobalLayout() {
        // Must remove at the beginning of this function.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            AdVideoContentActivity.getVideoView(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            AdVideoContentActivity.getVideoView(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
		// Only attach the video once the view has a size.
        if (AdVideoContentActivity.getVideoView(activity).getMeasuredHeight() == 0 ||
                AdVideoContentActivity.getVideoView(activity).getMeasuredWidth() == 0) {
            // The listener has already been removed, so after a zero-size layout this listener
            // never attaches the video.
            return;
        }
        VideoItem video = CardFactory.createCardWithOptions(AdVideoContentActivity.getCard(activity),
                VideoItem.AdRecordType.AD_ARTICLE, false);
        AdVideoContentActivity.getPresenter(activity).startPlayback(activity,
                AdVideoContentActivity.getVideoView(activity), AdVideoContentActivity.getContainer(activity),
                AdVideoContentActivity.getVideoView(activity).getMeasuredWidth(),
                AdVideoContentActivity.getVideoView(activity).getMeasuredHeight(),
                video);
	}

}
