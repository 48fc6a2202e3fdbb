package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.news.view.controller.AdLargeVideoControllerView;
import com.wellatro.news.view.controller.AdNormalVideoControllerView;
import com.wellatro.news.view.controller.LargeVideoControllerView;
import com.wellatro.news.view.controller.NormalVideoControllerView;
import com.wellatro.news.view.controller.VideoContinuousControllerView;
import com.wellatro.news.view.controller.VideoGuideControllerView;
import com.wellatro.news.view.controller.VideoImageAdControllerView;
import com.wellatro.news.view.controller.VideoRecommendControllerView;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.news.view.controller.VrFullVideoControllerView;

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
     * A type with a controller of its name gets it (flow and large videos, flow and large ads, the
     * full VR video). Feed, article and immersive videos get the guide, share, recommendation and
     * image-ad overlays that the presenter's completion handling expects (the continuous presenter its
     * next-video overlay in the recommendations' place); ads and VR get none.
     */
    public static List<GuideControllerView> create(Activity activity, VideoItem.AdRecordType type, int width, int height,
                                                   NetworkMonitor presenter) {
        List<GuideControllerView> controllers = new ArrayList<>(4);
        switch (type) {
            case AD_FLOW:
                controllers.add(new AdNormalVideoControllerView(activity));
                break;
            case AD_LARGE:
                controllers.add(new AdLargeVideoControllerView(activity));
                break;
            case VR_FULL:
                controllers.add(new VrFullVideoControllerView(activity));
                break;
            case AD_ARTICLE:
            case VR:
                break;
            case FLOW:
                controllers.add(new NormalVideoControllerView(activity));
                addOverlays(activity, presenter, controllers);
                break;
            case LARGE:
                controllers.add(new LargeVideoControllerView(activity));
                addOverlays(activity, presenter, controllers);
                break;
            default:
                addOverlays(activity, presenter, controllers);
                break;
        }
        for (GuideControllerView controller : controllers) {
            ((View) controller).setLayoutParams(new FrameLayout.LayoutParams(width, height));
            controller.setPresenter(presenter);
        }
        return controllers;
    }

    private static void addOverlays(Activity activity, NetworkMonitor presenter, List<GuideControllerView> controllers) {
        controllers.add(new VideoGuideControllerView(activity));
        controllers.add(new VideoShareControllerView(activity));
        if (!(presenter instanceof VideoPlayerCallbackHost)) {
            // at the end it offers the recommendations and stops the player; the continuous
            // presenter's own overlay goes on to the next video instead
            controllers.add(new VideoRecommendControllerView(activity));
        }
        controllers.add(new VideoImageAdControllerView(activity));
        if (presenter instanceof VideoPlayerCallbackHost) {
            // the continuous presenter drives the next-video overlay, which takes no other presenter
            controllers.add(new VideoContinuousControllerView(activity));
        }
    }
}
