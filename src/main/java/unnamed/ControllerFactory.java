package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.news.view.controller.VideoContinuousControllerView;
import com.wellatro.news.view.controller.VideoGuideControllerView;
import com.wellatro.news.view.controller.VideoImageAdControllerView;
import com.wellatro.news.view.controller.VideoRecommendControllerView;
import com.wellatro.news.view.controller.VideoShareControllerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the controller views laid over the player for one AdRecordType, each sized to the
 * container and reporting to the given presenter.
 */
public final class ControllerFactory {

    private ControllerFactory() {
    }

    /**
     * Feed, article and immersive videos get the guide, share, recommendation and image-ad
     * overlays that the presenter's completion handling expects. Ad and VR videos get none.
     */
    public static List<GuideControllerView> create(Activity activity, VideoItem.AdRecordType type, int width, int height,
                                                   NetworkMonitor presenter) {
        List<GuideControllerView> controllers = new ArrayList<>(4);
        switch (type) {
            case AD_FLOW:
            case AD_LARGE:
            case AD_ARTICLE:
            case VR:
            case VR_FULL:
                break;
            default:
                controllers.add(new VideoGuideControllerView(activity));
                controllers.add(new VideoShareControllerView(activity));
                controllers.add(new VideoRecommendControllerView(activity));
                controllers.add(new VideoImageAdControllerView(activity));
                if (presenter instanceof VideoPlayerCallbackHost) {
                    // the continuous presenter drives the next-video overlay, which takes no other presenter
                    controllers.add(new VideoContinuousControllerView(activity));
                }
                break;
        }
        for (GuideControllerView controller : controllers) {
            ((View) controller).setLayoutParams(new FrameLayout.LayoutParams(width, height));
            controller.setPresenter(presenter);
        }
        return controllers;
    }
}
