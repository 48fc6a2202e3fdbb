/*
 * Runnable that loads into the content view's WebView the URL built in the given StringBuilder.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsContentView;

public class LoadUrlTask implements Runnable {

	final NewsContentView view;
	final StringBuilder builder;

	public LoadUrlTask(NewsContentView newsContentView, StringBuilder stringBuilder) {
		view = newsContentView;
		builder = stringBuilder;
	}

	@Override
	public void run() {
		// The builder is read only when the task runs, so any text appended before then is
		// included.
		NewsContentView.getWebView(view).loadUrl(builder.toString());
	}
}
