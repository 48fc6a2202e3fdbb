/*
 * Runnable that detaches an overlay image from its parent ViewGroup and drops it from the host's
 * overlayViews map under the given key.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

class ImageViewRemover implements Runnable {
    final ImageTransitionManager host;
    final ImageView view;
    final String key;

    @Override
    public void run() {
        ((ViewGroup)(view.getParent())).removeView(view);
        host.overlayViews.remove(key);
    }

    ImageViewRemover(ImageTransitionManager host, ImageView view, String key) {
        this.host = host;
        this.view = view;
        this.key = key;
    }
}
