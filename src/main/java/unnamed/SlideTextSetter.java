/*
 * Stores a slide's loaded text into the gallery adapter's text array at this setter's index, which
 * must lie within that array.
 */
package unnamed;

import com.wellatro.news.image.PictureGalleryView;
import com.wellatro.news.ui.content.SlideViewItem;

public class SlideTextSetter implements SlideViewItem.OnTextLoadedListener {
    final PictureGalleryView.GalleryAdapter holder;
    final int index;

    public SlideTextSetter(PictureGalleryView.GalleryAdapter holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onTextLoaded(String text) {
        PictureGalleryView.GalleryAdapter.getSlideTexts(this.holder)[this.index] = text;
    }
}
