/*
 * Volley success listener for one image download: reports onSuccess with the url and local path
 * when a callback exists, then refills the manager's work queue.
 */
package unnamed;

import com.android.volley.Response;

import unnamed.AdResourceDownloadManager.DownloadCallback;

class ImageResponseListener implements Response.Listener<Void> {

    final String url;
    final String localPath;
    final DownloadCallback callback;
    final AdResourceDownloadManager manager;

    ImageResponseListener(AdResourceDownloadManager adResourceDownloadManager,
                          String url, String localPath, DownloadCallback callback) {
        this.manager = adResourceDownloadManager;
        this.url = url;
        this.localPath = localPath;
        this.callback = callback;
    }

    @Override
    public void onResponse(Void response) {
        LogHelper.logError("AdvertisementLog", "AdResourceDownloadManager - Download Image successfully , url : " + url + ", local file : " + localPath);
        if (null != callback){
            callback.onSuccess(url, localPath);
        }

        // Sits outside the null check, so the next download is pulled whether or not a callback
        // was given.
        manager.fillWorkQueue();

    }

}
