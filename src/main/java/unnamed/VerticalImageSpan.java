/*
 * An ImageSpan that draws its drawable centered vertically on the text line rather than on the
 * baseline. It finds the midpoint between the line's ascent and descent and offsets it by half the
 * drawable's bounds height.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Center the drawable between the text's ascent and descent
        int bottomAndBaseline = fontMetricsInt.descent + y + y;
        // With ascent -20, descent 6, y 100 and bounds bottom 30: (-20 + 206) / 2 = 93, the
        // midpoint of 80 and 106, and 93 - 15 = 78, so the image spans 78 to 108.
        int transY = (fontMetricsInt.ascent + bottomAndBaseline) / 2 - b.getBounds().bottom / 2;
        // The save and restore pair keeps the translation from affecting anything drawn on the
        // canvas afterwards.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
