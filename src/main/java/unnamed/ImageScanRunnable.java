/*
 * Scans the external image store for JPEG and PNG files and turns their parent directories into
 * folder entries for the gallery activity. Each folder becomes a DownloadItem with its path as
 * URL, its first matching image as cover title and its filtered file count as size, and the folder
 * with the highest count becomes current. When done it posts message 257 to the activity's
 * handler, which ScanResultHandler turns into UI refreshes.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class ImageScanRunnable
    implements Runnable
{

    final GalleryWallActivity activity;

    public ImageScanRunnable(GalleryWallActivity gallerywallactivity)
    {
        activity = gallerywallactivity;
    }

    @Override
    public void run()
    {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String as[] = new String[2];
        as[0] = "image/jpeg";
        as[1] = "image/png";
        // Sorted by date_modified ascending, the SQL default, so a folder's cover is its
        // earliest-modified matching image.
        Cursor cursor = activity.getContentResolver().query(uri, null, "mime_type=? or mime_type=?", as, "date_modified");
        if (cursor != null)
        {
            // Collect each image folder once, remembering the one with the most images
            Set<String> hashset = new HashSet<>();
            while (cursor.moveToNext())
            {
                String imagePath = cursor.getString(cursor.getColumnIndex("_data"));
                File file = (new File(imagePath)).getParentFile();
                // Images whose path has no parent directory are skipped.
                if (file != null)
                {
                    String folderPath = file.getAbsolutePath();
                    if (!hashset.contains(folderPath))
                    {
                        hashset.add(folderPath);
                        DownloadItem downloaditem = new DownloadItem();
                        downloaditem.setUrl(folderPath);
                        downloaditem.setTitle(imagePath);
                        // A folder that cannot be listed stays in the seen set but is never added,
                        // so it is not tried again.
                        if (file.list() != null)
                        {
                            int i = file.list(GalleryWallActivity.getImageNameFilter(activity)).length;
                            downloaditem.setSize(i);
                            GalleryWallActivity.getFolders(activity).add(downloaditem);
                            // Strictly greater: folders with 12, 30 and 30 images leave the first
                            // 30-image folder current.
                            if (i > GalleryWallActivity.getLargestCount(activity))
                            {
                                GalleryWallActivity.setLargestCount(activity, i);
                                GalleryWallActivity.setCurrentFolder(activity, file);
                            }
                        }
                    }
                }
            }
            cursor.close();
            // Nothing is posted when the query returns null.
            GalleryWallActivity.getHandler(activity).sendEmptyMessage(257);
        }
    }
}
