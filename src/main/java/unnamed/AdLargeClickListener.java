package unnamed;

import android.view.View;

import com.wellatro.news.view.controller.AdLargeVideoControllerView;

/**
 * The ad-detail button of the large ad controller: a click is an ad click for the player's
 * listeners, which report the ad that the player holds.
 */
public class AdLargeClickListener implements View.OnClickListener {
    final AdLargeVideoControllerView view;

    public AdLargeClickListener(AdLargeVideoControllerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AdNormalClickListener.notifyAdClick(AdLargeVideoControllerView.presenterOf(view));
    }
}
