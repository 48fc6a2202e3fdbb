/*
 * A one-shot pre-draw listener added by SampledScaleInitializer once the image has loaded. It
 * removes itself, refreshes the view's scale, and then calls onReady on the external callback if
 * one is set.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.wellatro.news.ui.pinch2zoom.YdSampledScaleImageView;

class PreDrawTask implements ViewTreeObserver.OnPreDrawListener {
    final SampledScaleInitializer initializer;

    PreDrawTask(SampledScaleInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first keeps this from running again on later frames.
        initializer.view.getViewTreeObserver().removeOnPreDrawListener(this);
        YdSampledScaleImageView.refreshScale(initializer.view);
        if (YdSampledScaleImageView.extCallbackOf(initializer.view) != null) {
            YdSampledScaleImageView.extCallbackOf(initializer.view).onReady();
        }
        return true;
    }
}
