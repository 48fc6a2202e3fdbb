/*
 * Hides the blossom flower in the activity given at construction, whether the user touches it or
 * its animation finishes.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.ad.ui.blossoms.FlowerView;

final class FlowerCloseListener implements FlowerView.BlossomListener {
    final Activity activity;
	FlowerCloseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouched() {
        BlossomAdManager.hideFlower(activity);
    }

    @Override
    public void onFinished() {
        BlossomAdManager.hideFlower(activity);
    }
}
