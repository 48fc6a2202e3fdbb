/*
 * Updates an AudioViewHolder's elapsed time and seek bar every 500 ms while it plays this channel,
 * then reposts itself on the holder's view.
 */
package unnamed;

class ProgressUpdater implements Runnable {
    final AudioViewHolder holder;

    ProgressUpdater(AudioViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        int time = 0;
        if (holder.playState == 1) {
            if (holder.playerService == null) {
                time = 0;
            } else {
                time = holder.playerService.getCurrentPosition() / 1000;
            }
            if (!holder.seeking) {
                if (holder.currentTimeView != null) {
                    holder.currentTimeView.setText(DateUtil.formatTime(time));
                    // A zero or too-short duration is replaced by 100000, so the division below
                    // never divides by zero. E.g. 30 s of 300 s gives progress 10.
                    if(holder.duration < time || holder.duration == 0 ) {
                        holder.duration = 100 * 1000;
                    }
                    int progress = time * 100 / holder.duration;
                    holder.seekBar.setProgress(progress);
                }
            }

        }
        // 延迟重复
        if(holder.viewRef.get() != null) {
            holder.viewRef.get().postDelayed(this, 500);
        }
    }
}
