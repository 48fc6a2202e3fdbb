package com.wellatro.customwidgets.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.ShimmerAnimatorUpdateListener;
import unnamed.ShimmerLayoutListener;
import unnamed.ShimmerSwitchMaps;

/**
 * Draws a light band that sweeps repeatedly across its children (1.2 s a sweep) while the shimmer
 * animation runs. The band is a linear gradient along the mask angle, or a radial one.
 */
public class ShimmerFrameLayout extends FrameLayout {
    public enum MaskAngle {
        CW_0, CW_90, CW_180, CW_270
    }

    public enum MaskShape {
        LINEAR, RADIAL
    }

    /**
     * Where the band starts and ends, in pixels from the view's origin.
     */
    public static class MaskTranslation {
        public int fromX;
        public int fromY;
        public int toX;
        public int toY;
    }

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final MaskTranslation maskTranslation = new MaskTranslation();
    private MaskAngle maskAngle = MaskAngle.CW_0;
    private MaskShape maskShape = MaskShape.LINEAR;
    private boolean autoStart;
    private boolean animationStarted;
    private int maskOffsetX;
    private int maskOffsetY;
    private ValueAnimator animator;
    private int duration = 1200;
    private int repeatCount = ValueAnimator.INFINITE;
    private float tilt;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        getViewTreeObserver().addOnGlobalLayoutListener(new ShimmerLayoutListener(this));
    }

    public void startShimmerAnimation() {
        if (animationStarted || getWidth() == 0) {
            return;
        }
        setupTranslation();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(repeatCount);
        animator.addUpdateListener(new ShimmerAnimatorUpdateListener(this));
        animator.start();
        animationStarted = true;
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animationStarted = false;
        invalidate();
    }

    /** One sweep's length in ms, from the next start on. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** Sweeps after the first; ValueAnimator.INFINITE keeps sweeping. */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /** The band's slant, in degrees. */
    public void setTilt(float tilt) {
        this.tilt = tilt;
    }

    public static boolean isAnimationStarted(ShimmerFrameLayout layout) {
        return layout.animationStarted;
    }

    public static boolean isAutoStart(ShimmerFrameLayout layout) {
        return layout.autoStart;
    }

    /**
     * Stops the sweep so the next start measures the view again.
     */
    public static void resetAll(ShimmerFrameLayout layout) {
        layout.stopShimmerAnimation();
    }

    public static MaskTranslation getMaskTranslation(ShimmerFrameLayout layout) {
        return layout.maskTranslation;
    }

    public static void setMaskOffsetX(ShimmerFrameLayout layout, int offset) {
        layout.maskOffsetX = offset;
        layout.invalidate();
    }

    public static void setMaskOffsetY(ShimmerFrameLayout layout, int offset) {
        layout.maskOffsetY = offset;
        layout.invalidate();
    }

    /**
     * The band enters from one side and leaves at the other, along the mask angle.
     */
    private void setupTranslation() {
        int width = getWidth();
        int height = getHeight();
        MaskTranslation t = maskTranslation;
        t.fromX = t.fromY = t.toX = t.toY = 0;
        switch (ShimmerSwitchMaps.MASK_ANGLE_CASES[maskAngle.ordinal()]) {
            case 2:
                t.fromY = -height;
                t.toY = height;
                break;
            case 3:
                t.fromX = width;
                t.toX = -width;
                break;
            case 4:
                t.fromY = height;
                t.toY = -height;
                break;
            default:
                t.fromX = -width;
                t.toX = width;
                break;
        }
        int light = 0x66FFFFFF;
        if (ShimmerSwitchMaps.MASK_SHAPE_CASES[maskShape.ordinal()] == 2) {
            maskPaint.setShader(new RadialGradient(width / 2f, height / 2f, Math.max(width, height) / 2f,
                    new int[]{light, 0}, null, Shader.TileMode.CLAMP));
        } else {
            boolean vertical = t.fromY != 0;
            maskPaint.setShader(new LinearGradient(0, 0, vertical ? 0 : width, vertical ? height : 0,
                    new int[]{0, light, 0}, null, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (animationStarted) {
            canvas.save();
            canvas.translate(maskOffsetX, maskOffsetY);
            canvas.rotate(tilt, getWidth() / 2f, getHeight() / 2f);
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }
}
