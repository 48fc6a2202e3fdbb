/*
 * Forwards the picture gallery's toolbar show and hide callbacks to the toolbar presenter.
 */
package unnamed;

import com.wellatro.news.image.PictureGalleryView;
import com.wellatro.news.ui.content.ContentContainer;

public class GalleryListener implements PictureGalleryView.ToolBarListener {
    final ContentViewToolBarPresenter delegate;
    final ContentContainer container;

    public GalleryListener(ContentContainer container, ContentViewToolBarPresenter delegate) {
        this.container = container;
        this.delegate = delegate;
    }

    /**
     * Each callback delegates directly and keeps no state here.
     */
    public void onShowToolBar() {
        this.delegate.showToolBar();
    }

    public void onHideToolBar() {
        this.delegate.hideToolBar();
    }
}
