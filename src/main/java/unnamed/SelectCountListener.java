/*
 * Receives the grid adapter's selection count after each select or deselect and writes it as
 * decimal text into the activity's count view.
 */
package unnamed;

import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;

public class SelectCountListener
    implements LocalPicAdapter.OnSelectCountChangedListener
{

    final GalleryWallActivity activity;

    public SelectCountListener(GalleryWallActivity gallerywallactivity)
    {
        activity = gallerywallactivity;
    }

    @Override
    public void onCountChanged(int i)
    {
        GalleryWallActivity.getCountText(activity).setText(String.valueOf(i));
    }
}
