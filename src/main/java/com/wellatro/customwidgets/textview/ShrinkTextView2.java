/*
 * Ellipsizes text at the end. When the last laid-out line is truncated, it rewrites the text so
 * that line ends with an ellipsis followed by a highlighted "全部" label. After each normal draw,
 * drawEllipsized inspects the layout. If nothing was cut, it sets needsRedraw and invalidates, so
 * the next draw skips the check. Otherwise it shortens the last line until the label fits and sets
 * the combined text. The settingEllipsized flag lets that internal setText bypass the duplicate
 * check and leaves lastText holding the caller's text.
 */
package com.wellatro.customwidgets.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;

import com.wellatro.customwidgets.R;
import com.wellatro.nightmode.widget.YdTextView;

public class ShrinkTextView2 extends YdTextView {

    private boolean needsRedraw;
    private int highlightColor;
    private static final int highlightColorRes = R.color.blue_3e609e;
    private boolean settingEllipsized;
    private int maxLines;
    private CharSequence lastText;

    public ShrinkTextView2(Context context) {
        super(context);
    }

    public ShrinkTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShrinkTextView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        maxLines = maxlines;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        setEllipsize(TextUtils.TruncateAt.END);
        if (!settingEllipsized) {
            // Because lastText keeps the caller's text rather than the rewritten one, setting the
            // original text again after truncation also returns early.
            if (TextUtils.equals(lastText, text)) {
                return;
            }
            lastText = text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needsRedraw) {
            needsRedraw = false;
            super.onDraw(canvas);
        } else {
            super.onDraw(canvas);
            drawEllipsized(canvas);
        }
    }

    private void drawEllipsized(Canvas canvas) {
        // A limit of zero or below is treated as unlimited, so the first branch below is taken and
        // the text is never rewritten.
        if (maxLines <= 0) {
            maxLines = Integer.MAX_VALUE;
        }

        Layout layout = getLayout();

        if (layout == null) {
            return;
        }

        CharSequence text = getText();
        int lines = layout.getLineCount();

        // Nothing was cut if fewer lines than the limit were laid out or the final line has no
        // ellipsized characters.
        if (lines < maxLines || layout.getEllipsisCount(lines - 1) == 0) {
            needsRedraw = true;
            invalidate();
        } else {
            int lastLineStarts = layout.getLineStart(lines - 1);
            CharSequence lastButOne = text.subSequence(0, lastLineStarts);
            // getEllipsisStart is relative to the line, so lastLineStarts is added. For example, a
            // line starting at offset 40 with its ellipsis at 12 keeps characters 40 up to 52.
            CharSequence last = text.subSequence(lastLineStarts, layout.getEllipsisStart(lines - 1) + lastLineStarts);

            if (!TextUtils.isEmpty(last)) {
                Paint paint = layout.getPaint();
                CharSequence pair = buildEllipsisText(last);
                float width = paint.measureText(pair.toString());

                // Characters are removed one at a time until text, ellipsis and label fit the
                // ellipsized width or nothing is left. If the pair is 20 px too wide and each
                // character is about 10 px, two characters go.
                while (width > layout.getEllipsizedWidth() && last.length() > 0) {
                    last = last.subSequence(0, last.length() - 1);
                    pair = buildEllipsisText(last);
                    width = paint.measureText(pair.toString());
                }

                Log.e("---", last.toString());
                Editable result = new SpannableStringBuilder(lastButOne);
                result.append(pair);
                settingEllipsized = true;
                setText(result);
                settingEllipsized = false;
            }
        }
    }

    private CharSequence buildEllipsisText(CharSequence last) {
        Editable pair = new SpannableStringBuilder(last);
        pair.append("\u2026");
        SpannableString annotation = new SpannableString("全部");
        // The colour resource is looked up only while highlightColor is 0, so a non-zero colour
        // given to setHightlightColor is kept.
        if (highlightColor == 0) {
            highlightColor = getResources().getColor(highlightColorRes);
        }
        annotation.setSpan(new ForegroundColorSpan(highlightColor), 0, annotation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pair.append(annotation);
        return pair;
    }

    public void setHightlightColor(int color) {
        this.highlightColor = color;
    }
}
