package com.wellatro.ad.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PathMeasure;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.wellatro.ad.R;

import unnamed.AnimationUpdateListener;

/**
 * Circular skip button: filled disc, optional outer stroke, centred text, and a progress ring
 * drawn as a segment of a circle path.
 */
public class AdSkipButton extends View {
    /**
     * border color of ring
     */
    private int borderColor = Color.RED;

    /**
     * width of border ring
     */
    private int borderWidth = 10;

    /**
     * background color of button
     */
    private int backgroundColor = Color.GRAY;

    /**
     * text color of button
     */
    private int textColor = Color.WHITE;

    /**
     * text size of button.
     */
    private int textSize = 10;

    /**
     * radius of button
     */
    private int radius = 50;

    /**
     * centre point of AdSkipButton
     */
    private int center;

    /**
     * drawing coordinate of text
     */
    private int textX = 0, textY = 0;

    /**
     * paint of drawing text
     */
    private Paint textPaint;

    /**
     * paint of drawing border
     */
    private Paint borderPaint;

    /**
     * paint of filling background.
     */
    private Paint fillPaint;

    /**
     * stroke paint.
     */
    private Paint strokePaint = null;

    /**
     * color of stroke.
     */
    private int strokeColor = 0;

    /**
     * width of stroke.
     */
    private int strokeWidth = 0;


    /**
     * Gap between the outer stroke and the progress ring. initPaints overwrites it with 6 px
     * whenever a stroke is drawn.
     */
    private int strokeGap = 0;

    /**
     * displayed text of AdSkipButton.
     */
    private String text = "";

    /**
     * direction of progress rotation.
     */
    private Direction direction;

    /**
     * animator hold by AdSkipButton.
     */
    private ValueAnimator animator;

    /**
     * Path for progress circle
     */
    private Path circlePath;

    /**
     * the measure object for draw path
     */
    private PathMeasure pathMeasure;

    /**
     * Path for progress
     */
    private Path progressPath;

    /**
     * length of measure path.
     */
    private float circleLength;

    /**
     * distance of progress path current.
     */
    private float progressDistance;

    /**
     * directions collection.
     */
    private static Direction[] directions = new Direction[]{
            Direction.CW,
            Direction.CCW
    };


    /**
     * @param context context of AdSkipButton.
     */
    public AdSkipButton(Context context) {
        this(context, null);
    }

    /**
     * @param context  context of AdSkipButton.
     * @param attrs    AttributeSet of AdSkipButton.
     * @param defStyle Style of AdSkipButton.
     */
    public AdSkipButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdSkipButton);

        borderColor = typedArray.getColor(R.styleable.AdSkipButton_ad_border_color, borderColor);
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.AdSkipButton_ad_border_width, borderWidth);
        backgroundColor = typedArray.getColor(R.styleable.AdSkipButton_ad_button_bg, backgroundColor);
        textColor = typedArray.getColor(R.styleable.AdSkipButton_ad_text_color, textColor);
        textSize = typedArray.getDimensionPixelSize(R.styleable.AdSkipButton_ad_text_size, textSize);
        radius = typedArray.getDimensionPixelSize(R.styleable.AdSkipButton_ad_button_radius, radius);
        // null when the attribute is absent. Every use goes through TextUtils.isEmpty.
        text = typedArray.getString(R.styleable.AdSkipButton_ad_text);
        strokeColor = typedArray.getColor(R.styleable.AdSkipButton_ad_stroke_color, strokeColor);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.AdSkipButton_ad_stroke_width, strokeWidth);
        strokeGap = typedArray.getDimensionPixelOffset(R.styleable.AdSkipButton_ad_stroke_gap, strokeGap);

        // Index into directions: 0 is CW, 1 is CCW, and the default is CCW. Any other value throws
        // ArrayIndexOutOfBoundsException.
        int directionIndex = typedArray.getInt(R.styleable.AdSkipButton_ad_rotate_direction, 1);
        direction = directions[directionIndex];

        typedArray.recycle();

        initPaints();
    }

    /**
     * @param context context of AdSkipButton.
     * @param attrs   AttributeSet of AdSkipButton.
     */
    public AdSkipButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initialize paints for widget.
     */
    private void initPaints() {
        //init paint of text
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        //default centre point.
        center = radius + strokeWidth;

        //update text position
        updateTextPosition();

        //init paint of border.
        borderPaint = new Paint();
        borderPaint.setStyle(Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        //init paint of background.
        fillPaint = new Paint();
        fillPaint.setStyle(Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(backgroundColor);

        // The stroke is enabled only when both width and colour are nonzero. The gap is then
        // forced to 6 px, replacing the ad_stroke_gap attribute.
        if (strokeWidth != 0 && strokeColor != 0) {
            strokeGap = 6;

            strokePaint = new Paint();
            strokePaint.setStyle(Style.STROKE);
            strokePaint.setAntiAlias(true);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(strokeColor);
        }

        //init progress path.
        circlePath = new Path();
        // For radius 50 and border 10 with no stroke, this gives 50 - 5 - 0 - 0 = 45. With stroke
        // width 2 it gives 50 - 5 - 2 - 6 = 37.
        float progressR = radius - (borderWidth >> 1) - strokeWidth - strokeGap;
        circlePath.addCircle(center, center, progressR, direction);
        // Measured as closed, so circleLength is 2 * PI * r, which is about 282.7 for r = 45.
        pathMeasure = new PathMeasure(circlePath, true);
        circleLength = pathMeasure.getLength();
        progressPath = new Path();
    }

    /**
     * start animation of progress changing .
     *
     * @param duration animation duration.
     */
    public void startAnimation(long duration) {
        // Animates a float from 0 to 1 at constant speed over duration milliseconds.
        animator = ValueAnimator.ofFloat(1);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new AnimationUpdateListener(this));
        animator.start();
    }

    /**
     * update position of text after change of text
     */
    private void updateTextPosition() {
        // Starts the text half its width left of centre.
        textX = center - (measureTextWidth() >> 1);
        // ascent is negative, so this lowers the baseline to centre the glyphs vertically. With
        // ascent -30 and descent 8, (8 - 30) >> 1 = -11, so textY = center + 11.
        textY = center - ((int) (textPaint.descent() + textPaint.ascent()) >> 1);
    }

    /**
     * measure text width
     *
     * @return text width
     */
    private int measureTextWidth() {
        int width = 0;
        if (!TextUtils.isEmpty(text)) {
            float[] widths = new float[text.length()];
            textPaint.getTextWidths(text, widths);
            float textWidth = 0;
            for (float w : widths) {
                textWidth += w;
            }
            width = (int) textWidth;
        }
        return width;
    }

    /**
     * @param canvas the canvas to draw on
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //draw background
        canvas.drawCircle(center, center, radius, fillPaint);
        if (strokePaint != null) {
            //draw stroke
            canvas.drawCircle(center, center, radius, strokePaint);
        }
        if (!TextUtils.isEmpty(text)) {
            //draw text
            canvas.drawText(text, textX, textY, textPaint);
        }

        progressPath.reset();
        // A single path operation makes the segment render on hardware-accelerated canvases of
        // older Android releases.
        progressPath.lineTo(0, 0);
        // The segment starts where the circle path starts and sweeps in the configured direction.
        pathMeasure.getSegment(0, progressDistance, progressPath, true);
        canvas.drawPath(progressPath, borderPaint);
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    /**
     * current is a percentage. With circleLength 282.7, 25 draws 70.7 px of ring. getSegment
     * clamps values above 100 to the full ring.
     */
    public void setProgress(int current) {
        text = String.valueOf(current) + "%";
        updateTextPosition();
        progressDistance = circleLength * current / 100f;
        invalidate();
    }
}
