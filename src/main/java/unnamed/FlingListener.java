/*
 * On every fling, calls show on the object returned by IndexableListView.a for the wrapped view
 * when that is non-null, then falls back to the default fling handling.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.woozzu.android.widget.IndexableListView;

public class FlingListener extends GestureDetector.SimpleOnGestureListener {
	final IndexableListView view;

	public FlingListener(IndexableListView view) {
		this.view = view;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (IndexableListView.a(view) != null)
			IndexableListView.a(view).show();

		return super.onFling(e1, e2, velocityX, velocityY);
	}
}
