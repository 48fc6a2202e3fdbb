package unnamed;

import android.widget.PopupWindow;

import com.wellatro.news.ui.content.SlideViewActivity;

public class SlideDismissListener implements PopupWindow.OnDismissListener {

	final SlideViewActivity activity;

	public SlideDismissListener(SlideViewActivity slideViewActivity) {
		activity = slideViewActivity;
	}

	@Override
	public void onDismiss() {
		// 8 is View.GONE, so the mask is taken out of the layout when the popup closes.
		SlideViewActivity.getMaskView(activity).setVisibility(8);
	}
}
