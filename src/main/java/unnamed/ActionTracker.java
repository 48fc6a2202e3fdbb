package unnamed;

/**
 * The realtime log under the name the app list, follow cards and video player report through,
 * with the action builder those callers reach through it.
 */
public class ActionTracker extends RealtimeLogRequest {

    public ActionTracker(TaskListener listener) {
        super(listener);
    }

    public static class ActionBuilder extends ActionReporter.ActionBuilder {
        public ActionBuilder(int method) {
            super(method);
        }
    }
}
