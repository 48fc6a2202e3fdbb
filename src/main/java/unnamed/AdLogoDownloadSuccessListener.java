/*
 * Volley success callback for an ad logo download: it checks that the target file now exists on
 * disk, then either hands the local path to the toolbar or hides the logo view and logs the URL.
 */
package unnamed;

import com.android.volley.Response;

import android.view.View;

import java.io.File;

class AdLogoDownloadSuccessListener implements Response.Listener {
    final AdLogoWebToolbar owner;
    final File file;
    final String path;
    final String url;

    AdLogoDownloadSuccessListener(AdLogoWebToolbar owner, File file, String path, String url) {
        this.owner = owner;
        this.file = file;
        this.path = path;
        this.url = url;
    }

    @Override
    public void onResponse(Object data) {
        // The response body is cast to Void and never read, so only the file on disk decides the
        // outcome.
        onDownloaded((Void) data);
    }

    public void onDownloaded(Void result) {
        if (file.exists()) {
            owner.setAdLogoDrawable(path);
        } else {
            owner.adLogoView.setVisibility(View.GONE);
            LogHelper.logInfo(AdLogoWebToolbar.TAG, "Download file error." + url);
        }
    }
}
