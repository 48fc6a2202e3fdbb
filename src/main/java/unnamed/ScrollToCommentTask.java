/*
 * Runnable that scrolls the content view's scroll layout to the comment offset, with x held at 0.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsContentView;

public class ScrollToCommentTask implements Runnable {

	final NewsContentView view;

	public ScrollToCommentTask(NewsContentView newsContentView) {
		view = newsContentView;
	}

	@Override
	public void run() {
		NewsContentView.getScrollLayout(view).scrollTo(0, NewsContentView.getCommentOffset(view));
	}
}
