/*
 * Builds each child view for the activity's ViewSwitcher. It inflates the content layout, whose
 * root must be a ContentContainer, and copies in the activity's progress bar, test-data flag,
 * scroll-to-comment flag and slide-down listener. It then attaches a bottom listener that points
 * back to this factory.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewSwitcher;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.NewsActivity;

public class ContentViewFactory implements ViewSwitcher.ViewFactory {
    final NewsActivity activity;

    public ContentViewFactory(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public View makeView() {
        // attachToRoot is false because the ViewSwitcher adds the returned view itself; the
        // switcher is passed only so layout parameters resolve.
        View contentLayout = LayoutInflater.from(activity).inflate(R.layout.news_view_content_layout,
                activity.mSwitcher, false);
        ContentContainer container = (ContentContainer) contentLayout;
        container.setActivity(activity);
        container.setProgressBar(activity.progressBar);
        container.setUseTestData(NewsActivity.isTestDataEnabled(activity));
        container.setShouldScrollToComment(NewsActivity.shouldScrollToComment(activity));
        container.setOnSlideDownListener(NewsActivity.getSlideDownListener(activity));

        container.setArticleBottomListener(new ArticleBottomListener(this));
        return contentLayout;
    }
}
