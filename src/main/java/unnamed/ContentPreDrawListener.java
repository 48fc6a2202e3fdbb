/*
 * Runs once before the next draw. It removes itself first so later frames skip it, tells the
 * container's content view to switch content, and only on the first load clears that flag and
 * calls onFirstSwitchContent.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.wellatro.news.ui.content.ContentContainer;

public class ContentPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ContentContainer container;

    public ContentPreDrawListener(ContentContainer container) {
        this.container = container;
    }

    public boolean onPreDraw() {
        ContentContainer.getContentView(container).getViewTreeObserver().removeOnPreDrawListener(this);
        ContentContainer.getContentView(container).switchContent();
        if (ContentContainer.isFirstLoad(this.container)) {
            ContentContainer.setFirstLoad(this.container, false);
            ContentContainer.getContentView(this.container).onFirstSwitchContent();
        }

        // Returning false cancels this drawing pass.
        return false;
    }
}
