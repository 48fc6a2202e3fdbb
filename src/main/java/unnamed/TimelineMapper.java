/*
 * Converts one timeline response into a single TimelineItem emission. It first saves the
 * response's lastRequestTime on the application instance, so the time is stored before any
 * subscriber sees the item.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class TimelineMapper implements Function<TimelineResponse, ObservableSource<ActivityTimeline.TimelineItem>> {

    final ActivityTimeline timeline;

    TimelineMapper(ActivityTimeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public ObservableSource<ActivityTimeline.TimelineItem> apply(@NonNull TimelineResponse timelineResponse) throws Exception {
        return toTimelineSource(timelineResponse);
    }

    public ObservableSource<ActivityTimeline.TimelineItem> toTimelineSource(@NonNull TimelineResponse timelineResponse) throws Exception {
        HipuApplication.getInstance().setUserActivitiesTimelineLastRequestTime(timelineResponse.lastRequestTime);
        // Items, hasMore, nextCursor and status are handed to TimelineItem.of in this order.
        ActivityTimeline.TimelineItem item = ActivityTimeline.TimelineItem.of(timelineResponse.items,
                timelineResponse.hasMore,
                timelineResponse.nextCursor,
                timelineResponse.status);
        return Observable.just(item);
    }
}
