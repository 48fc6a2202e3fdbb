package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

import com.wellatro.news.view.CommonVideoPlayerView;

/**
 * Builds the player view a presenter shows for one AdRecordType, sized to the container and
 * reporting to the given presenter.
 */
public final class VideoPlayerFactory {

    private VideoPlayerFactory() {
    }

    /**
     * Every type gets the common texture player view; the presenters keep one per type.
     */
    public static PlayerViewCallback create(Activity activity, VideoItem.AdRecordType type, int width, int height,
                                            NetworkMonitor presenter) {
        CommonVideoPlayerView view = new CommonVideoPlayerView(activity);
        view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        view.setPresenter(presenter);
        return view;
    }
}
