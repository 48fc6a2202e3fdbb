package unnamed;

import android.view.View;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView;
import com.wellatro.news.ui.pinch2zoom.YdSampledScaleImageView;

public class SlideZoomCallback implements YdSampledScaleImageView.ExtCallback {

	final SlideViewActivity.ImagePagerAdapter holder;
	final YdNetworkSampledScaleView view;

	public SlideZoomCallback(SlideViewActivity.ImagePagerAdapter adapter,
			YdNetworkSampledScaleView scaleView) {
		holder = adapter;
		view = scaleView;
	}

	@Override
	public void onReady() {
		// The background and the image appear only once the image reports it is
		// ready.
		SlideViewActivity.getBackgroundView(holder.activity).setVisibility(View.VISIBLE);
		view.refresh();
		view.setVisibility(View.VISIBLE);

		// The image is ready: the transition's record goes and its overlay is taken down.
		ImageTransitionManager.getInstance().removeTransitionInfo(
				SlideViewActivity.getTransitionKey(holder.activity));
		ImageTransitionManager.getInstance().scheduleOverlayRemoval(
				SlideViewActivity.getTransitionKey(holder.activity));
	}
}
