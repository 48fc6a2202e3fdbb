/*
 * Hides the video row's view while keeping its layout space. VideoViewHolder passes it as the
 * transition's hide step.
 */
package unnamed;

import android.view.View;

class VideoHideRunnable implements Runnable {
    final VideoViewHolder holder;

    VideoHideRunnable(VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.itemView.setVisibility(View.INVISIBLE);
    }
}
