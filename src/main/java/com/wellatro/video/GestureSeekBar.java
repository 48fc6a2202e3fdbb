/*
 * A SeekBar that changes its progress from drag gestures passed to handleTouch rather than from
 * touches on its own thumb. A down event records the start point; move events pick an axis once
 * the finger has moved more than 20 pixels, and from then on, if that axis matches the one given
 * to setDirection, each move shifts progress by the displacement scaled to the view's width and by
 * factor. The client listener is kept in a field and called directly, while the base class is
 * given a GestureSeekBarListener wrapping this view.
 */
package com.wellatro.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

import unnamed.GestureSeekBarListener;
import unnamed.LogHelper;

public class GestureSeekBar extends SeekBar {
    public final static String TAG = GestureSeekBar.class.getSimpleName();

    /**
     * Start point of the current gesture, used only to detect the axis.
     */
    private float downX;
    private float downY;
    /**
     * Last position that produced a progress step or a reported direction; movement is measured
     * from here.
     */
    private float lastX;
    private float lastY;

    private Orientation orientation;
    private Orientation direction;
    /**
     * Multiplier on progress per pixel; 2.0 makes the same drag move progress twice as far.
     */
    private float factor = 1.0f;


    public enum Orientation {VERTICAL, HORIZONTAL, NONE}
    public enum Direction {UP, DOWN, LEFT, RIGHT, NONE}

    public void setDirection(Orientation orientation) {
        this.direction = orientation;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public float getFactor() {
        return factor;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    private OnSeekBarChangeListener listener;
    private boolean pending = false;
    private boolean dragging = false;
    private boolean enabled = false;


    /**
     * Returns the client listener stored by setOnSeekBarChangeListener, not the wrapper registered
     * with the base class.
     */
    public static OnSeekBarChangeListener getListener(GestureSeekBar gestureSeekBar) {
        return gestureSeekBar.listener;
    }

    public GestureSeekBar(Context context) {
        super(context);
        init();
    }

    public GestureSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GestureSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        init();
    }

    private void init() {

    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
        super.setOnSeekBarChangeListener(new GestureSeekBarListener(this));
    }

    /**
     * The listener must be set before any move or up event reaches this method. Without a
     * setDirection call, direction stays null, never matches, and progress never changes.
     */
    public Direction handleTouch(MotionEvent ev) {
        Direction result = Direction.NONE;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                orientation = Orientation.NONE;
                return result;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                float y = ev.getY();
                // Axis detection runs until dragging is set, which lasts until an up or cancel
                // event.
                if (!dragging) {
                    detectOrientation(Math.abs(x - downX), Math.abs(y - downY));
                } else {
                    if (direction != orientation) { // not allowed orientation
                        return Direction.NONE;
                    }

                    int progress = calculateProgress(x, y);
                    // Returning here leaves lastX and lastY untouched, so sub-step movements add
                    // up until they reach one whole progress unit.
                    if (progress == getProgress()) {
                        return Direction.NONE;
                    }
                    // Clamping happens after the equality check, so a drag past either end keeps
                    // calling setProgress with the limit.
                    if (progress < 0)
                        progress = 0;
                    if (progress > getMax())
                        progress = getMax();
                    setProgress(progress);
                    listener.onProgressChanged(this,progress,true);
                }
                if (direction != orientation) {
                    result = Direction.NONE;
                } else if (orientation == Orientation.HORIZONTAL) {
                    if (x > lastX) {
                        result = Direction.RIGHT;
                    } else {
                        result = Direction.LEFT;
                    }
                } else {
                    if (y < lastY) {
                        result = Direction.UP;
                    } else {
                        result = Direction.DOWN;
                    }
                }
                lastX = x;
                lastY = y;
                return result;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (direction == orientation) {
                    listener.onStopTrackingTouch(this);
                }
                dragging = false;
                return result;
            }
        }
        return result;
    }

    private void detectOrientation(float x, float y) {
        float threshold = 20.0f;
        // Horizontal is tested first, so it wins when both offsets exceed the threshold.
        if (x > threshold) {
            orientation = Orientation.HORIZONTAL;
            dragging = true;
        } else if (y > threshold) {
            orientation = Orientation.VERTICAL;
            dragging = true;
        }
        if (direction == orientation) {
            listener.onStartTrackingTouch(this);
        }
    }

    private int calculateProgress(float x, float y) {
        float distance=0;
        switch (orientation) {
            case HORIZONTAL:
                distance = x - lastX;
                break;
            case VERTICAL:
                //vertical is opposite of Y axis.
                distance = -(y - lastY);
                break;
        }
        log("setProgress: distance"+distance);
        log("setProgress: length"+(getRight()-getLeft()));
        // With a width of 400, a 40-pixel drag, max 100 and factor 1, percent is 0.1 and 10 is
        // added to the current progress; a 3-pixel drag gives 0.75, which the int cast truncates
        // to 0.
        float percent = distance/(getRight()-getLeft());
        int currentProgress = getProgress();
        return (int) (percent*getMax()*factor) + currentProgress;
    }

    private void log(String msg) {
        // Messages are written only when LogHelper.getLevel() is 2 or lower.
        if (LogHelper.getLevel() <= 2) {
            Log.d(TAG, msg);
        }
    }
}
