/*
 * Bottom listener that ContentViewFactory attaches to each container it makes, keeping a reference
 * back to that factory.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsActivity;

class ArticleBottomListener implements NewsActivity.BottomListener {
    final ContentViewFactory factory;

    ArticleBottomListener(ContentViewFactory factory) {
        this.factory = factory;
    }
}
