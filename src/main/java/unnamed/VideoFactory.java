/*
 * Builds a VideoSession that pairs the requested VideoType with a new controller for it, then
 * registers any given listeners on that controller in argument order. NORMAL_VIDEO gets a
 * VideoPlayerController, VR_VIDEO a FloatVideoController and CONTINUOUS_VIDEO a
 * ContinuousVideoPlayerController.
 */
package unnamed;

public final class VideoFactory {

    public enum VideoType {
        NORMAL_VIDEO, VR_VIDEO, CONTINUOUS_VIDEO
    }

    public static VideoSession create(VideoType type, NetworkMonitor.VideoEventListener... listeners) {
        VideoSession session;
        switch (type) {
            case NORMAL_VIDEO:
                session = new VideoSession(type, new VideoPlayerController());
                break;
            case VR_VIDEO:
                session = new VideoSession(type, new FloatVideoController());
                break;
            case CONTINUOUS_VIDEO:
                session = new VideoSession(type, new ContinuousVideoPlayerController());
                break;
            // With all three enum values handled, only a future value would reach this; a null
            // type throws NullPointerException at the switch instead.
            default:
                session = new VideoSession(type, new VideoPlayerController());
                break;
        }
        // A null varargs array adds no listeners; null elements inside it are passed on as they
        // are.
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                session.controller.addPlayerListener(listeners[i]);
            }
        }
        return session;
    }

    public final static class VideoSession {

        public VideoType type;
        public NetworkMonitor controller;

        public VideoSession(VideoType type, NetworkMonitor controller) {
            this.type = type;
            this.controller = controller;
        }
    }
}
