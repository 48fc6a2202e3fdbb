/*
 * Download callbacks for one ImageResource. Start and finish are logged, and on finish the saved
 * file's absolute path is stored in the resource so later lookups find it. Progress, pause, cancel
 * and error are ignored.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;

class ResourceDownloadListener implements UrlDownloadListener {
    final ImageResourceManager manager;
    final ImageResource resource;

    @Override
    public void onStart(String url, long currentLength, long totalLength, float percent) {
        DebugConfig.log(false, "start download " + url);
    }

    @Override
    public void onProgress(String url, long currentLength, long totalLength, float percent) {
    }

    @Override
    public void onPause(String url) {
    }

    @Override
    public void onCancel(String url) {
    }

    @Override
    public void onFinish(String url, File localFile) {
        // The URL is checked too, so a callback for another download cannot overwrite this
        // resource's path, and a missing file leaves localPath unchanged.
        if (localFile != null && localFile.exists() && TextUtils.equals(url, resource.url)) {
            resource.localPath = localFile.getAbsolutePath();
            DebugConfig.log(false, "stop download " + url + ":" + localFile.getAbsolutePath());
        }
    }

    @Override
    public void onError(String url, String string2) {
    }

    ResourceDownloadListener(ImageResourceManager manager, ImageResource resource) {
        this.manager = manager;
        this.resource = resource;
    }
}
