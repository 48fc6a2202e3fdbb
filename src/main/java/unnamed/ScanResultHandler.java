/*
 * Takes the scan-finished message 257 posted by ImageScanRunnable and then dismisses the loading
 * dialog and refreshes the picture grid and folder list; other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;

public class ScanResultHandler extends Handler
{

    final GalleryWallActivity activity;

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates it.
     */
    public ScanResultHandler(GalleryWallActivity gallerywallactivity)
    {
        activity = gallerywallactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;

        // Image scan finished
        case 257: 
            GalleryWallActivity.getLoadingDialog(activity).dismiss();
            GalleryWallActivity.refreshGrid(activity);
            GalleryWallActivity.refreshFolders(activity);
            return;
        }
    }
}
