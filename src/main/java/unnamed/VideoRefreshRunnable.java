/*
 * Starts playback on the holder. VideoViewHolder posts it with a 200 ms delay when no transition
 * started.
 */
package unnamed;

class VideoRefreshRunnable implements Runnable {
    final VideoViewHolder holder;

    VideoRefreshRunnable(VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.playVideo();
    }
}
