package com.wellatro.news.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * A network image that, while auto-measuring, takes the height its picture's aspect ratio gives
 * at the measured width; otherwise the layout's size stands.
 */
public class YdAspectRatioImageView extends YdNetworkImageView {
    private boolean autoMeasureHeight;

    public YdAspectRatioImageView(Context context) {
        super(context);
    }

    public YdAspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdAspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoMeasureHeight(boolean autoMeasureHeight) {
        this.autoMeasureHeight = autoMeasureHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();
        if (autoMeasureHeight && drawable != null && drawable.getIntrinsicWidth() > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        }
    }
}
