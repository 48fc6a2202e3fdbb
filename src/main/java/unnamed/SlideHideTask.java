package unnamed;

import android.view.View;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView;

public class SlideHideTask implements Runnable{

	final SlideViewActivity.ImagePagerAdapter holder;
	final YdNetworkSampledScaleView view;

	public SlideHideTask(SlideViewActivity.ImagePagerAdapter adapter,
			YdNetworkSampledScaleView scaleView) {
		holder = adapter;
		view = scaleView;
	}

	@Override
	public void run() {
		// INVISIBLE: both views keep their layout space while hidden. The transition is
		// then marked done.
		SlideViewActivity.getBackgroundView(holder.activity).setVisibility(View.INVISIBLE);
		view.setVisibility(View.INVISIBLE);
		SlideViewActivity.setTransitionDone(holder.activity, true);
	}
}
