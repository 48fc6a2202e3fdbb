package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * How the bindings set an image view's picture.
 */
public class ImageBindingAdapter {

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
