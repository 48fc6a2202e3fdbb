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
	 * A layout that leaves the view without a size keeps the listener for the next one. The first
	 * layout with a size removes it, so the video is attached only once, although layouts repeat.
	 * Versions above JELLY_BEAN use removeOnGlobalLayoutListener; older ones use the deprecated call.
	 */
	@Override
	public void onGlobalLayout() {
		// Only attach the video once the view has a size.
        if (AdVideoContentActivity.getVideoView(activity).getMeasuredHeight() == 0 ||
                AdVideoContentActivity.getVideoView(activity).getMeasuredWidth() == 0) {
            return;
        }
        // Must remove before the video is attached.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            AdVideoContentActivity.getVideoView(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            AdVideoContentActivity.getVideoView(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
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
