package unnamed;

import android.widget.PopupWindow;

import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;

/**
 * Forwards the popup dismissal to the activity.
 */
public class GalleryFolderPopupDismissListener
    implements PopupWindow.OnDismissListener
{

    final GalleryWallActivity activity;

    public GalleryFolderPopupDismissListener(GalleryWallActivity gallerywallactivity)
    {
        activity = gallerywallactivity;
    }

    @Override
    public void onDismiss()
    {
        GalleryWallActivity.onPopupDismiss(activity);
    }
}
