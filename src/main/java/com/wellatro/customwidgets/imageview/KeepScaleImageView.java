/*
 * Measures an image view so that its height follows a stored width-to-height ratio. setSize stores
 * the source size and requests a new layout. onMeasure keeps the measured width and derives the
 * height from it, or uses the stored height unchanged after setRealHeight(true).
 */
package com.wellatro.customwidgets.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class KeepScaleImageView extends ImageView {

    protected int originalWidth;
    protected int originalHeight;
    private boolean realHeight = false;

    public KeepScaleImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public KeepScaleImageView(final Context context) {
        this(context, null);
    }

    public void setRealHeight(boolean realHeight) {
        this.realHeight = realHeight;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // No size set yet, keep the default measurement
        if (originalHeight <= 0 || originalWidth <= 0)
        {
            return;
        }

        // Set height related to its width
        int scaledWidth = this.getMeasuredWidth();
        // Height scales with width: a 400 by 300 source measured 200 wide gets 300 * 200 / 400 =
        // 150.
        int realwidth = originalHeight * scaledWidth / originalWidth;

        setMeasuredDimension(scaledWidth, realHeight ? originalHeight :realwidth);
    }

    public void setSize(int width, int height)
    {
        originalWidth = width;
        originalHeight = height;
        this.requestLayout();
    }
}
