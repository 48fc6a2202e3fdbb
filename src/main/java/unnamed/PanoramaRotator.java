package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Draws a panorama ad's icon into its view: a ring with a turning meridian inside and the hint
 * text under it. One turn takes rotateDuration seconds and repeats while started.
 */
public class PanoramaRotator implements ValueAnimator.AnimatorUpdateListener {
    private final View view;
    private final String hintText;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator;
    private final RectF oval = new RectF();
    private float phase;

    public PanoramaRotator(Context context, View view, String hintText, int hintTextSize, int borderLineWidth,
                           int innerLineWidth, int iconColor, float rotateDuration) {
        this.view = view;
        this.hintText = hintText;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderLineWidth);
        borderPaint.setColor(iconColor);
        innerPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setStrokeWidth(innerLineWidth);
        innerPaint.setColor(iconColor);
        textPaint.setColor(iconColor);
        textPaint.setTextSize(hintTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration((long) (rotateDuration * 1000));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this);
    }

    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        animator.cancel();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        phase = (Float) animation.getAnimatedValue();
        view.invalidate();
    }

    public void draw(Canvas canvas) {
        float textHeight = textPaint.getTextSize();
        float width = view.getWidth();
        float iconSize = Math.min(width, view.getHeight() - textHeight) - borderPaint.getStrokeWidth();
        if (iconSize <= 0) {
            return;
        }
        float cx = width / 2;
        float cy = borderPaint.getStrokeWidth() / 2 + iconSize / 2;
        float radius = iconSize / 2;
        canvas.drawCircle(cx, cy, radius, borderPaint);
        // The meridian seen from the side narrows and widens as it turns.
        float half = radius * Math.abs((float) Math.cos(phase * Math.PI));
        oval.set(cx - half, cy - radius, cx + half, cy + radius);
        canvas.drawOval(oval, innerPaint);
        canvas.drawLine(cx - radius, cy, cx + radius, cy, innerPaint);
        canvas.drawText(hintText, cx, cy + radius + textHeight, textPaint);
    }
}
