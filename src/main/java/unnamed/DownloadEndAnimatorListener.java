/*
 * Runs when the download-finish animation ends, and only then shows the downloaded file in the
 * network scale view. It marks the view loaded, points it at the file's absolute path and
 * refreshes it. An exception during these steps is logged with the image URL and does not reach
 * the animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView;

import java.io.File;

public class DownloadEndAnimatorListener extends AnimatorListenerAdapter {
    final YdNetworkSampledScaleView view;
    final File file;
    final String url;

    public DownloadEndAnimatorListener(YdNetworkSampledScaleView view, File file, String url) {
        this.view = view;
        this.file = file;
        this.url = url;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            YdNetworkSampledScaleView.setLoaded(view, true);
            YdNetworkSampledScaleView.setImagePath(view, file.getAbsolutePath());
            YdNetworkSampledScaleView.refreshImage(view);
        } catch (Exception e) {
            Log.e(YdNetworkSampledScaleView.getLogTag(), "onFinish: " + url, e);
        }
    }
}
