/*
 * Volley success callback for the toolbar bar image: once the request finishes it checks that the
 * file exists, then applies it from the local path, otherwise logs the URL and resets the toolbar
 * colors.
 */
package unnamed;

import com.android.volley.Response;

import java.io.File;

class BarDownloadSuccessListener implements Response.Listener {
    final AdLogoWebToolbar owner;
    final File file;
    final String path;
    final String url;

    BarDownloadSuccessListener(AdLogoWebToolbar owner, File file, String path, String url) {
        this.owner = owner;
        this.file = file;
        this.path = path;
        this.url = url;
    }

    @Override
    public void onResponse(Object data) {
        onDownloaded((Void) data);
    }

    public void onDownloaded(Void result) {
        // The response carries no data, so the file's presence on disk is the only sign that the
        // download worked.
        if (file.exists()) {
            owner.setBarDrawable(path);
        } else {
            LogHelper.logVerbose(AdLogoWebToolbar.TAG, "Download file error." + url);
            owner.resetColors();
        }
    }
}
