package com.wellatro.news.ui.pinch2zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that tells where its image stands: the image's centre and scale as its image
 * matrix places it, and the view's own centre, which the zoom and pan animators move towards.
 */
public class GestureImageView extends ImageView {
    private final float[] matrixValues = new float[9];

    public GestureImageView(Context context) {
        super(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getScale() {
        getImageMatrix().getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    public float getImageX() {
        getImageMatrix().getValues(matrixValues);
        Drawable drawable = getDrawable();
        float halfWidth = drawable == null ? 0 : drawable.getIntrinsicWidth() * matrixValues[Matrix.MSCALE_X] / 2f;
        return getPaddingLeft() + matrixValues[Matrix.MTRANS_X] + halfWidth;
    }

    public float getImageY() {
        getImageMatrix().getValues(matrixValues);
        Drawable drawable = getDrawable();
        float halfHeight = drawable == null ? 0 : drawable.getIntrinsicHeight() * matrixValues[Matrix.MSCALE_Y] / 2f;
        return getPaddingTop() + matrixValues[Matrix.MTRANS_Y] + halfHeight;
    }

    public float getCenterX() {
        return getWidth() / 2f;
    }

    public float getCenterY() {
        return getHeight() / 2f;
    }
}
