/*
 * Handles player events for one card in the immersive activity. It preloads the next video near
 * the end, and on completion, stop or release it refreshes the activity's video controller. Other
 * events fall back to the empty base listener.
 */
package unnamed;

import com.wellatro.news.ui.content.video.VideoImmerseActivity;

public class ImmersePlaybackListener extends EmptyVideoEventListener {

     final VideoImmerseActivity activity;
     final VideoCardViewHolder holder;

    public ImmersePlaybackListener(VideoImmerseActivity activity, VideoCardViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onProgress(long pos, long total) {
        // Example: pos 58000 of total 60000 leaves 2000, which is at most 3000, so preloadNext
        // runs, and it runs again on every later progress event.
        if (total - pos <= 3000) {
            VideoImmerseActivity.preloadNext(activity);
        }
    }

    @Override
    public void onComplete(VideoItem item) {
        this.holder.showCover(false, 200);
        VideoPlaybackController.getInstance().stopCurrent();
        VideoImmerseActivity.getVideoController(activity).refresh();
        if (VideoPlaybackController.getInstance().isContinuousPlay()) {
            // With continuous play on, the scroll to the next item is posted on the RecyclerView
            // to run 200 ms later.
            VideoImmerseActivity.getRecyclerView(activity).postDelayed(new DelayedScrollRunnable(this), 200);
        }
    }

    @Override
    public void onStop(VideoItem item) {
        super.onStop(item);
        VideoImmerseActivity.getVideoController(activity).refresh();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        VideoImmerseActivity.getVideoController(activity).refresh();
    }
}
