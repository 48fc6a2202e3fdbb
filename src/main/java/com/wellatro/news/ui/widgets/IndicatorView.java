package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ScreenUtils;

/**
 * A row of page marks, one for each of totalCount pages, the mark at currentIndex drawn in the
 * highlight colour. Sizes are in dp. Shape 0 draws ovals, any other shape rounded bars.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int totalCount;
    private int currentIndex;
    private int highlightColor = 0xffffffff;
    private int normalColor = 0x80ffffff;
    private int ringColor = 0;
    private float markWidth = 4;
    private float markHeight = 4;
    private float currentSize = 4;
    private float innerHeight = 0;
    private float spacing = 4;
    private int shape;
    private boolean alignRight;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalCount(int count) {
        totalCount = count;
        invalidate();
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        invalidate();
    }

    public void setColors(int highlight, int normal) {
        highlightColor = highlight;
        normalColor = normal;
        invalidate();
    }

    /** As the two-colour form, with a ring of ringColor drawn around each mark. */
    public void setColors(int highlight, int normal, int ringColor) {
        this.ringColor = ringColor;
        setColors(highlight, normal);
    }

    public void setSize(int width, int height) {
        markWidth = width;
        markHeight = height;
        currentSize = Math.max(width, height);
        invalidate();
    }

    /** Round marks: the normal diameter, and a larger one for the current page. */
    public void setCircle(int diameter, int currentDiameter) {
        shape = 0;
        markWidth = diameter;
        markHeight = diameter;
        currentSize = currentDiameter;
        invalidate();
    }

    public void setShape(int shape) {
        this.shape = shape;
        invalidate();
    }

    /** Height of the marks other than the current one. */
    public void setInnerCircleHeight(int height) {
        innerHeight = height;
        invalidate();
    }

    /** Space between two marks. */
    public void setPadding(int spacing) {
        this.spacing = spacing;
        invalidate();
    }

    public void setAlignRight(boolean alignRight) {
        this.alignRight = alignRight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (totalCount <= 1) {
            return;
        }
        float density = ScreenUtils.getDensity();
        float w = markWidth * density;
        float gap = spacing * density;
        float total = totalCount * w + (totalCount - 1) * gap;
        float x = alignRight ? getWidth() - getPaddingRight() - total : (getWidth() - total) / 2;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < totalCount; i++) {
            boolean current = i == currentIndex;
            float h = (current ? currentSize : (innerHeight > 0 ? innerHeight : markHeight)) * density;
            float cw = current && shape == 0 ? currentSize * density : w;
            float cx = x + w / 2;
            rect.set(cx - cw / 2, centerY - h / 2, cx + cw / 2, centerY + h / 2);
            paint.setColor(current ? highlightColor : normalColor);
            paint.setStyle(Paint.Style.FILL);
            drawMark(canvas, h);
            if (ringColor != 0) {
                paint.setColor(ringColor);
                paint.setStyle(Paint.Style.STROKE);
                drawMark(canvas, h);
            }
            x += w + gap;
        }
    }

    private void drawMark(Canvas canvas, float h) {
        if (shape == 0) {
            canvas.drawOval(rect, paint);
        } else {
            canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        }
    }
}
