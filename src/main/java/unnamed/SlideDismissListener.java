package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.wellatro.news.ui.content.SlideViewActivity;

public class SlideDismissListener implements PopupWindow.OnDismissListener {

	final SlideViewActivity activity;

	public SlideDismissListener(SlideViewActivity slideViewActivity) {
		activity = slideViewActivity;
	}

	@Override
	public void onDismiss() {
		// GONE, so the mask is taken out of the layout when the popup closes.
		SlideViewActivity.getMaskView(activity).setVisibility(View.GONE);
	}
}
