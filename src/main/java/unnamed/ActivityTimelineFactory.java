package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Builds the followed users' timeline loader: work on the io scheduler, results on the main thread.
 */
public class ActivityTimelineFactory {

    public static ActivityTimeline create() {
        return new ActivityTimeline(Schedulers.io(), AndroidSchedulers.mainThread());
    }
}
