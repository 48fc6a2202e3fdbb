/*
 * Volley error listener for one image download: logs the error, reports onFailure when a callback
 * exists, then calls fillWorkQueue so the manager moves on to the next task.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import unnamed.AdResourceDownloadManager.DownloadCallback;

class ImageErrorListener implements Response.ErrorListener {

	final String url;
	final DownloadCallback callback;
    final AdResourceDownloadManager manager;

	ImageErrorListener(AdResourceDownloadManager adResourceDownloadManager, String url, DownloadCallback callback) {
        this.manager = adResourceDownloadManager;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogHelper.logInfo("AdvertisementLog", "AdResourceDownloadManager - Download Image error , url : " + url + ", error message : " + error.getMessage());

		if (null != callback){
			callback.onFailure(url);
		}

        // Runs even without a callback, so queue progress never depends on one.
        manager.fillWorkQueue();
	}

}
