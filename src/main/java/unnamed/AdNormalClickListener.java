package unnamed;

import android.view.View;

import com.wellatro.news.view.controller.AdNormalVideoControllerView;

/**
 * The ad-detail button of the normal ad controller: a click is an ad click for the player's
 * listeners, which report the ad that the player holds.
 */
public class AdNormalClickListener implements View.OnClickListener {
    final AdNormalVideoControllerView view;

    public AdNormalClickListener(AdNormalVideoControllerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        notifyAdClick(AdNormalVideoControllerView.presenterOf(view));
    }

    /** An ad click for each of the player's listeners; AdLargeClickListener's too. */
    static void notifyAdClick(NetworkMonitor presenter) {
        if (presenter != null && presenter.getListeners() != null) {
            for (NetworkMonitor.VideoEventListener listener : presenter.getListeners()) {
                listener.onAdClick(null);
            }
        }
    }
}
