/*
 * Volley error callback for a toolbar bar image download: on failure it logs the requested URL at
 * verbose level under the toolbar's tag and changes no view.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BarDownloadErrorListener implements Response.ErrorListener {
    final AdLogoWebToolbar owner;
    final String url;

    BarDownloadErrorListener(AdLogoWebToolbar owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogHelper.logVerbose(AdLogoWebToolbar.TAG, "Download file error." + url);
    }
}
