/*
 * Long-click handler that shows the save popup anchored to the pressed view, and returns false, so
 * the long click is not marked consumed.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.content.SlideViewActivity;

public class SlideLongClick implements View.OnLongClickListener {

	final SlideViewActivity.ImagePagerAdapter holder;

	public SlideLongClick(SlideViewActivity.ImagePagerAdapter adapter) {
		holder = adapter;
	}

	@Override
	public boolean onLongClick(View view) {
		SlideViewActivity.showSavePopup(holder.activity, view);
		return false;
	}
}
