package com.wellatro.news.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A network image drawn with rounded corners (4 dp), or as an oval after setOval(true).
 */
public class YdRoundedImageView extends YdNetworkImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private boolean oval;

    public YdRoundedImageView(Context context) {
        super(context);
    }

    public YdRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (oval) {
            clipPath.addOval(bounds, Path.Direction.CW);
        } else {
            float radius = 4 * getResources().getDisplayMetrics().density;
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
