package unnamed;

/**
 * The recommended-news card request under the name PrefetchManager prefetches a channel's card
 * by.
 */
public class PrefetchTask extends RecommendNewsCardRequest {
    public PrefetchTask(TaskListener listener) {
        super(listener);
    }
}
