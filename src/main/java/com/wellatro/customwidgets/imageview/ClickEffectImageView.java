/*
 * Overlays a press effect on an image. In alpha mode a touch dims the whole view through setAlpha;
 * in mask mode a filled circle or rounded rectangle in the mask color is drawn over the image.
 * Attributes read at construction pick the mode and its settings. onTouchEvent turns the effect on
 * for a down event and off for up or cancel, and onDraw paints the overlay after the image while
 * the view is pressed. onSizeChanged stores the size that onDraw uses, and the public setters
 * change the same fields, taking effect on the next press or redraw.
 */
package com.wellatro.customwidgets.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.wellatro.customwidgets.R;

public class ClickEffectImageView extends AppCompatImageView {
    /**
     * Set true only on a mask-mode press; onDraw paints the overlay only while this is true and
     * the paint exists.
     */
    boolean pressed = false;
    RectF maskRect;
    /**
     * Any value other than 0 takes the mask path in readAttributes and onTouchEvent.
     */
    private int chooseType = 1;//1为使用mask，0为使用alpha
    private int maskColor;
    private float alphaValue = 0.5f;//选中时透明度
    private Paint paint = null;
    private int viewWidth;
    private int viewHeight;
    private int maskType = 1;//0为圆形，1为圆角矩形
    private int maskCornersRadius = 0;//圆角半径

    public ClickEffectImageView(Context context) {
        super(context);
    }

    public ClickEffectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ClickEffectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // In the layout editor preview no attributes are read, so the field defaults stay.
        if (!isInEditMode()) {
            pressed = false;
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClickEffectImageView);
            chooseType = a.getInt(R.styleable.ClickEffectImageView_use_type, chooseType);
            // Only the chosen mode's attributes are read, and maskRect is created only in mask
            // mode, so onDraw checks it for null.
            if (chooseType == 0) {
                alphaValue = a.getFloat(R.styleable.ClickEffectImageView_alpha_type_alpha, alphaValue);
            } else {
                maskColor = a.getColor(R.styleable.ClickEffectImageView_mask_color, getResources().getColor(R.color.widget_color_pressed));
                maskType = a.getInt(R.styleable.ClickEffectImageView_mask_shape_type, maskType);
                maskCornersRadius = a.getDimensionPixelSize(R.styleable.ClickEffectImageView_mask_corners_radius, maskCornersRadius);
                maskRect = new RectF();
            }
            a.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        int action = event.getAction();

        // A down event that super did not consume, for example on a view that is not clickable,
        // gets no effect. Other actions, including move, pass this test, but only down, up and
        // cancel change state.
        if (result || action != MotionEvent.ACTION_DOWN) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (chooseType == 0) {
                        pressed = false;
                        this.setAlpha(alphaValue);
                        invalidate();
                    } else {
                        pressed = true;
                        // The paint color is reset on every press, so a setMaskColor call shows on
                        // the next press.
                        setupPaint();
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (chooseType == 0) {
                        pressed = false;
                        this.setAlpha(1.0f);
                        invalidate();
                    } else {
                        pressed = false;
                        invalidate();
                    }
                    break;
            }
        }
        return result;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pressed && paint != null) {
            if (maskType == 0) {
                // The circle's diameter is the shorter side, centred: a 200 by 100 view gets
                // radius 50 at (100, 50).
                int radius = Math.min(viewWidth, viewHeight);
                canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius / 2f, paint);
            } else {
                if (maskRect == null) {
                    maskRect = new RectF();
                }
                maskRect.set(0, 0, viewWidth, viewHeight);
                canvas.drawRoundRect(maskRect, maskCornersRadius, maskCornersRadius, paint);
            }
        }
    }

    private void setupPaint() {
        if (paint == null) {
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            // Lets onDraw run so the overlay is painted; setupPaint creates the paint only once.
            setWillNotDraw(false);
            paint.setAntiAlias(true);
            ClickEffectImageView.this.setDrawingCacheEnabled(true);
        }
        paint.setColor(maskColor);
    }

    /*
    提供api供外部调用，第一个是选择点击效果的类型，第二个是设置点击时透明度变化时用的参数，第三个是设置蒙版的颜色
     */
    public void setChooseType(int chooseType) {
        // Changing the mode here does not re-read attributes; onDraw creates maskRect itself if it
        // is missing.
        this.chooseType = chooseType;
    }

    public void setAlphaValueForAlphaType(float alphaValue) {
        this.alphaValue = alphaValue;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public void setMaskType(int maskType) {
        this.maskType = maskType;
    }

    public void setMaskCornersRadius(int maskCornersRadius) {
        this.maskCornersRadius = maskCornersRadius;
    }

}
