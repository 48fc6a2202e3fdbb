/*
 * Image callback that refreshes the page's scale view once the image reports ready.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView;
import com.wellatro.news.ui.pinch2zoom.YdSampledScaleImageView;

public class SlideZoomFinishCallback implements YdSampledScaleImageView.ExtCallback {

	final SlideViewActivity.ImagePagerAdapter holder;
	final View view;

	public SlideZoomFinishCallback(SlideViewActivity.ImagePagerAdapter adapter, View imageView) {
		holder = adapter;
		view = imageView;
	}

	/**
	 * The stored view must be a YdNetworkSampledScaleView, or the cast throws ClassCastException.
	 */
	@Override
	public void onReady() {
		((YdNetworkSampledScaleView) view).refresh();
	}
}
