package unnamed;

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
		// 4 is View.INVISIBLE: both views keep their layout space while hidden. The transition is
		// then marked done.
		SlideViewActivity.getBackgroundView(holder.activity).setVisibility(4);
		view.setVisibility(4);
		SlideViewActivity.setTransitionDone(holder.activity, true);
	}
}
