/*
 * Shows the video row again, starts playback and then drops the stored transition info under the
 * holder's transitionKey.
 */
package unnamed;

import android.view.View;

class VideoShowRunnable implements Runnable {
    final VideoViewHolder holder;

    VideoShowRunnable(VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.itemView.setVisibility(View.VISIBLE);
        holder.playVideo();
        ImageTransitionManager.getInstance().removeTransitionInfo(holder.transitionKey);
    }
}
