/*
 * Draws a fixed background bitmap with two gear bitmaps on top. The big gear turns by a shared
 * angle and the small gear by its negative, so they spin in opposite directions. Attaching to a
 * window calls scheduleFrame, which posts a GearAnimationTask holding this view 100 ms ahead and
 * invalidates so onDraw repaints at the current angle. The static accessors let that task read and
 * write the angle and request the next frame. Pivots and offsets are pixel constants picked once
 * at construction from the screen density.
 */
package com.wellatro.news.ui.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import unnamed.GearAnimationTask;
import unnamed.ScreenUtils;

@NBSInstrumented
public class GuideGearAnimation extends View {
    Bitmap bigGearBitmap = null;
    Bitmap smallGearBitmap = null;
    Bitmap backgroundBitmap = null;
    /**
     * Pivot coordinates and offsets are in pixels for density 2.0 and above. Each gear is drawn at
     * pivot minus offset, so with these values the big gear's top-left corner lands at (31, 38)
     * and the small gear's at (67, 57).
     */
    int bigGearPivotX = 52;
    int bigGearPivotY = 59;
    int smallGearPivotX = 79;
    int smallGearPivotY = 69;
    int bigGearOffset = 21;
    int smallGearOffset = 12;
    Paint paint = new Paint();
    public boolean attached = true;
    boolean lowDensity = false;
    /**
     * Angle in degrees passed to Canvas.rotate. It starts at 0 and is only changed through
     * setRotationAngle.
     */
    private int rotation = 0;

    // Accessors used by GearAnimationTask
    public static int getRotationAngle(GuideGearAnimation animation) {
        return animation.rotation;
    }

    public static int setRotationAngle(GuideGearAnimation animation, int rotation) {
        animation.rotation = rotation;
        return rotation;
    }

    public static void requestNextFrame(GuideGearAnimation animation) {
        animation.scheduleFrame();
    }

    public GuideGearAnimation(Context context) {
        super(context);

        loadBitmaps();
    }

    public GuideGearAnimation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        loadBitmaps();
    }

    public GuideGearAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadBitmaps();
    }

    private void loadBitmaps() {
        float density = ScreenUtils.getDensity();
        // Densities below 2.0, such as 1.5, switch to the smaller coordinate set; the big gear
        // then rotates about (36, 38) and is drawn from (22, 24).
        if (density < 2.0f) {
            lowDensity = true;
            bigGearPivotX = 36;
            bigGearPivotY = 38;
            smallGearPivotX = 50;
            smallGearPivotY = 53;
            bigGearOffset = 14;
            smallGearOffset = 8;
        }

        bigGearBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.guide_gear_big);
        smallGearBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.guide_gear_small);
        backgroundBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.guide_gear_bg);
    }

    private void scheduleFrame() {
        // Each call queues one task 100 ms ahead, and invalidate repaints the view with the angle
        // as it is now.
        postDelayed(new GearAnimationTask(this), 100);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(this.backgroundBitmap, 0.0F, 0.0F, this.paint);
        canvas.save();
        // The save and restore around each rotate keep the two rotations independent; without them
        // the small gear would also carry the big gear's rotation.
        canvas.rotate(this.rotation, this.bigGearPivotX, this.bigGearPivotY);
        canvas.drawBitmap(this.bigGearBitmap, this.bigGearPivotX - this.bigGearOffset, this.bigGearPivotY - this.bigGearOffset, this.paint);
        canvas.restore();
        canvas.save();
        canvas.rotate(-this.rotation, this.smallGearPivotX, this.smallGearPivotY);
        canvas.drawBitmap(this.smallGearBitmap, this.smallGearPivotX - this.smallGearOffset, this.smallGearPivotY - this.smallGearOffset, this.paint);
        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        this.attached = true;
        super.onAttachedToWindow();
        // Every attach starts the frame chain again from the current angle.
        scheduleFrame();
    }

    @Override
    protected void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }
}
