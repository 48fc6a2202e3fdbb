/*
 * Feeds download events into the progress state of a network scale view. Each callback that acts
 * first checks that the event key equals the view's current image URL, so events for any other URL
 * are ignored. The shown progress is capped by a time-based value that reaches 100 after 600
 * seconds. A finish that comes before that point is handed to finishWithAnimation instead of
 * showing the file at once.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView;

import java.io.File;

public class DownloadProgressListener implements UrlDownloadListener {
    final YdNetworkSampledScaleView view;

    public DownloadProgressListener(YdNetworkSampledScaleView view) {
        this.view = view;
    }

    @Override
    public void onStart(String key, long current, long target, float progress) {
        if (TextUtils.equals(YdNetworkSampledScaleView.getImageUrl(view), key)) {
            view.bringToFront();
            // onProgress subtracts this start time from the current time to get elapsed seconds.
            YdNetworkSampledScaleView.setStartTime(view, System.currentTimeMillis());
            YdNetworkSampledScaleView.setProgress(view, progress);
        }
    }

    @Override
    public void onProgress(String key, long current, long target, float progress) {
        if (TextUtils.equals(YdNetworkSampledScaleView.getImageUrl(view), key)) {
            // The int cast applies to the millisecond difference before the integer division by
            // 1000, so 90,500 ms gives 90 seconds.
            YdNetworkSampledScaleView.setElapsedSeconds(view,
                    (int) (System.currentTimeMillis() - YdNetworkSampledScaleView.getStartTime(view)) / 1000);
            // Time progress is elapsed seconds as a percentage of 600 seconds: 90 s gives 15, and
            // 600 s gives 100.
            YdNetworkSampledScaleView.setTimeProgress(view, YdNetworkSampledScaleView.getElapsedSeconds(view) / 600f * 100);
            // Example: a download at 80 with 90 s elapsed shows 15, because the smaller of the two
            // values is set.
            progress = Math.min(progress, YdNetworkSampledScaleView.getTimeProgress(view));
            YdNetworkSampledScaleView.setProgress(view, progress);
        }
    }


    @Override
    public void onPause(String key) {
    }

    @Override
    public void onCancel(String key) {
    }

    @Override
    public void onFinish(String key, File file) {
        if (TextUtils.equals(YdNetworkSampledScaleView.getImageUrl(view), key)) {
            // The shown progress is never above time progress, so it is still under 100 here and
            // completion goes to finishWithAnimation. The direct load below runs only once 600
            // seconds have passed.
            if (YdNetworkSampledScaleView.getTimeProgress(view) < 100) {
                view.finishWithAnimation(key, file);
                return;
            }
            try {
                YdNetworkSampledScaleView.setLoaded(view, true);
                YdNetworkSampledScaleView.setImagePath(view, file.getAbsolutePath());
                YdNetworkSampledScaleView.refreshImage(view);
            } catch (Exception e) {
                Log.e(YdNetworkSampledScaleView.getLogTag(), "onFinish: " + key, e);
                // A failure to show the file is routed through onError, which marks the view
                // failed after the same key check.
                onError(key, e.getMessage());
            }
        }
    }

    @Override
    public void onError(String key, String reason) {
        if (TextUtils.equals(YdNetworkSampledScaleView.getImageUrl(view), key)) {
            // Marking the view failed comes before the refresh so that the redraw shows the failed
            // state.
            YdNetworkSampledScaleView.markLoadFailed(view);
            YdNetworkSampledScaleView.refreshImage(view);
        }
    }
}
