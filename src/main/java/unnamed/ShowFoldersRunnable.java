/*
 * Runnable that opens the gallery activity's folder popup, so the call FolderButtonClickListener
 * makes can be posted or scheduled.
 */
package unnamed;

import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;

public class ShowFoldersRunnable
    implements Runnable
{

    final GalleryWallActivity activity;

    public ShowFoldersRunnable(GalleryWallActivity gallerywallactivity)
    {
        activity = gallerywallactivity;
    }

    @Override
    public void run()
    {
        GalleryWallActivity.showFolderPopup(activity);
    }
}
