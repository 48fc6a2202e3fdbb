package unnamed;

import android.view.View;
import com.wellatro.news.ui.content.SlideViewItem;

public class HideProgressTask implements Runnable {

	final SlideViewItem.ImageLoadTask item;

	public HideProgressTask(SlideViewItem.ImageLoadTask imageLoadTask) {
		item = imageLoadTask;
	}

	@Override
	public void run() {
		// 8 is View.GONE: the progress indicator is removed from the layout.
		item.slideView.progress.setVisibility(View.GONE);
	}
}
