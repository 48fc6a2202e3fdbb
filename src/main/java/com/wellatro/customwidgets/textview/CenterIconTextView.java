/*
 * Draws the text together with its left compound drawable as one centred block: when a left
 * drawable exists, the canvas is shifted right by half the width left over before the normal
 * drawing runs.
 */
package com.wellatro.customwidgets.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdTextView;

public class CenterIconTextView extends YdTextView {

    public CenterIconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CenterIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterIconTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable[] drawableCompound = this.getCompoundDrawables();
        if (drawableCompound != null) {
            Drawable drawableLeft = drawableCompound[0];
            if (drawableLeft != null) {

                TextPaint paint = getPaint();
                float textWidth = paint.measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();

                // This is the width of the icon-plus-text block. For example, text of 100 px, an
                // icon of 24 px and padding of 8 px give 132 px, so in a 300 px view the canvas
                // moves (300 - 132) / 2 = 84 px.
                float bodyWidth = textWidth + drawableWidth + drawablePadding;

                canvas.translate((this.getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }

}
