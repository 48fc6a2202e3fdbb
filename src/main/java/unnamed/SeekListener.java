/*
 * Maps seek bar percentages to a playback position for the owning AudioViewHolder.
 */
package unnamed;

import android.widget.SeekBar;

class SeekListener implements SeekBar.OnSeekBarChangeListener {
  final AudioViewHolder owner;
  int seekTarget;

    SeekListener(AudioViewHolder owner) {
      this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      if (owner.playState != 1 || !fromUser) {
        return;
      }
      seekTarget = progress * owner.duration / 100;
      owner.currentTimeView.setText(DateUtil.formatDuration(seekTarget));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
      // The owner's seeking flag stays true from the start of a drag until it ends.
      owner.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
      // This releases the disallow-intercept that ParentTouchListener set on touch down.
      owner.seekBar.getParent().requestDisallowInterceptTouchEvent(false);
      owner.seeking = false;
      if (owner.playState == 1) {
        seekTarget = seekBar.getProgress() * owner.duration / 100;
        // The position is recomputed from the final progress and scaled by 1000 for seekTo. For
        // example, progress 33 on a duration of 10 gives 3, so seekTo(3000).
        owner.playerService.seekTo(seekTarget * 1000);
      }
    }
  }
