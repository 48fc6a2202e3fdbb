/*
 * Reacts to a folder chosen in the popup. It makes that folder path current, reloads the picture
 * grid, moves the activity's folder list view back to its first position and finally dismisses the
 * popup.
 */
package unnamed;

import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;

import java.io.File;

public class FolderSelectListener
    implements FolderPopupWindow.OnFolderSelectedListener
{

    final GalleryWallActivity activity;

    public FolderSelectListener(GalleryWallActivity gallerywallactivity)
    {
        activity = gallerywallactivity;
    }

    @Override
    public void onFolderSelected(DownloadItem downloaditem)
    {
        GalleryWallActivity.setCurrentFolder(activity, new File(downloaditem.getUrl()));
        GalleryWallActivity.refreshGrid(activity);
        GalleryWallActivity.getFolderListView(activity).setSelection(0);
        GalleryWallActivity.getFolderPopup(activity).dismiss();
    }
}
