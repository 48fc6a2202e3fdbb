package unnamed;

import android.widget.SeekBar;

import com.wellatro.video.GestureSeekBar;

/**
 * Passes progress changes that do not come from the user on to the listener of the given
 * {@link GestureSeekBar}.
 */

public class GestureSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final GestureSeekBar gestureSeekBar;

    public GestureSeekBarListener(GestureSeekBar gestureSeekBar) {
        this.gestureSeekBar = gestureSeekBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (!fromUser) {
            // The listener is looked up on every change, so the bar must have one set; a null
            // result throws.
            GestureSeekBar.getListener(gestureSeekBar).onProgressChanged(seekBar, progress, fromUser);
        }
    }

    /**
     * Touch tracking is not forwarded.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
