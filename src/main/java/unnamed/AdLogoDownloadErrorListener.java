/*
 * Volley error callback for an ad logo file download: on failure it logs the requested URL at info
 * level under the toolbar's tag and changes no view.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdLogoDownloadErrorListener implements Response.ErrorListener {
    final AdLogoWebToolbar owner;
    final String url;

    AdLogoDownloadErrorListener(AdLogoWebToolbar owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogHelper.logInfo(AdLogoWebToolbar.TAG, "Download file error." + url);
    }
}
