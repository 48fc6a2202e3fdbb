package unnamed;

import com.wellatro.news.ui.pinch2zoom.YdSampledScaleImageView;

/**
 * Applies scale and centering once the image has loaded.
 */
public class SampledScaleInitializer extends YdSampledScaleImageView.DefaultImageEventListener {
    final YdSampledScaleImageView view;
    public SampledScaleInitializer(YdSampledScaleImageView view) {
        // the listener is an inner class of the view, so it is bound to that instance
        view.super();
        this.view = view;
    }

    @Override
    public void onImageLoaded() {
        // Waits for the next pre-draw pass, after layout, before doing the work.
        view.getViewTreeObserver().addOnPreDrawListener(new PreDrawTask(this));
    }
}
