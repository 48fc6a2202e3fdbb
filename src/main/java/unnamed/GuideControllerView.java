package unnamed;

/**
 * A PlayerView that can also decide on, show, hide and dismiss a guide.
 */
public interface GuideControllerView extends PlayerView {
    boolean shouldGuide(VideoItem video);
    void showGuide();
    void hideGuide();
    void onControllerShown();
    void dismissGuide();
}
