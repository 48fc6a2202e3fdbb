package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

/**
 * Exit confirmation dialog for the gallery.
 */
public class GalleryWallExitDialogListener
    implements SimpleDialog.SimpleDialogListener
{

    final GalleryWallActivity activity;

    public GalleryWallExitDialogListener(GalleryWallActivity gallerywallactivity)
    {
        activity = gallerywallactivity;
    }

    @Override
    public void onLeftClick(Dialog dialog)
    {
        // The left button leaves without returning a selection.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog)
    {
        // The right button only closes the dialog and stays in the gallery.
        dialog.dismiss();
    }
}
