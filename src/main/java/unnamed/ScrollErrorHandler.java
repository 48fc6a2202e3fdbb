/*
 * Handles an exception caught by the layout manager while scrolling: it logs the message, tracks a
 * catchIdxOutBounds event, then closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.widget.YdScrollContentLayout;
import android.support.v7.widget.SafeLinearLayoutManager;

import com.wellatro.news.ui.content.NewsContentView;

public class ScrollErrorHandler implements SafeLinearLayoutManager.ScrollErrorListener {

	final NewsContentView view;

	public ScrollErrorHandler(NewsContentView newsContentView) {
		view = newsContentView;
	}

	@Override
	public void onError(Exception exception) {
		LogHelper.logInfo(YdScrollContentLayout.TAG,
				(new StringBuilder()).append(" catchIdxOutBounds: ")
						.append(exception.getMessage()).toString());
		AnalyticsHelper.trackEvent(view.getContext(), "catchIdxOutBounds");
		// Only a context that is an Activity gets finished, and an exception from finish is
		// swallowed so the handler never throws.
		try {
			if (view.getContext() instanceof Activity)
				((Activity) view.getContext()).finish();
		} catch (Exception finishException) {
		}
	}
}
