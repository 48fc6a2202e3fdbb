package com.wellatro.news.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A network image whose height follows its width by a set ratio (height / width).
 */
public class YdRatioImageView extends YdNetworkImageView {
    private float lengthWidthRatio;

    public YdRatioImageView(Context context) {
        super(context);
    }

    public YdRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 0.5 makes the view half as high as it is wide; 0 leaves the height to the layout.
     */
    public void setLengthWidthRatio(float ratio) {
        lengthWidthRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (lengthWidthRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width * lengthWidthRatio));
        }
    }
}
