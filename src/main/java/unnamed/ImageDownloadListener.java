/*
 * Reports image download results. When network logging is verbose it logs the HTTP exchange. It
 * sends an API_REPORT action with URL, latency and status code for every non-200 response, and for
 * about one in a hundred other downloads that have positive latency.
 */
package unnamed;

import android.content.ContentValues;

import com.wellatro.news.HipuApplication;

import com.wellatro.news.report.protoc.ActionMethod;
import java.util.Random;

public class ImageDownloadListener implements ImageResponse.DownloadCallback {

    final HipuApplication application;

    public ImageDownloadListener(HipuApplication application) {
        this.application = application;
    }

    @Override
    public void onDownloadComplete(ImageRequest task, ImageResponse response) {
        if (NetworkLogger.getInstance().getVerbose()) {
            NetworkLogger.logHttpResponse(task, response);
        }

        Random rand = new Random(System.currentTimeMillis());

        // nextInt(100) gives 0 to 99, so matching 3 samples about 1% of downloads, and only those
        // whose latency is above zero.
        boolean sample = rand.nextInt(100) == 3 && response.latency > 0;

        if (sample || response.statusCode != 200) {
            ContentValues values = new ContentValues();
            values.put("api", "imageDownload");
            values.put("latency", String.valueOf(response.latency));
            values.put("response", String.valueOf(response.statusCode));

            new ActionReporter.ActionBuilder(ActionMethod.API_REPORT)
                    .setUrl(task.getUrl())
                    .putAllContext(values)
                    .send();
        }
    }

}
