package unnamed;

import com.wellatro.news.ui.pinch2zoom.GestureImageView;

/**
 * One step of an image view's zoom or pan animation.
 */
public interface GestureAnimator {
    /**
     * Advances the animation by the milliseconds elapsed since the last step; true while more
     * steps are to come.
     */
    boolean update(GestureImageView view, long elapsedMs);
}
