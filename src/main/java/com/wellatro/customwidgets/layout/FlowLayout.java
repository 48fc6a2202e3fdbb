/*
 * Places children left to right and wraps them onto a new line when the current line is full.
 * onMeasure measures each child, adds up the lines to size the view, and stores the tallest child
 * plus its vertical spacing as lineHeight, so every line in onLayout has that one height. onLayout
 * fills at most maxLines lines. For each line it scans ahead to count how many children fit, then
 * steps back to the line's first child and places them with the leftover width split evenly
 * between them.
 */
package com.wellatro.customwidgets.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
    /**
     * Shared by every instance as the starting value of maxLines.
     */
    private static int defaultMaxLines = 2;

    private int maxLines = defaultMaxLines;
    private int lineHeight;

    /**
     * Carries the pixel gaps added after each child: the horizontal one after its width, the
     * vertical one below its height.
     */
    public static class FlowLayoutParams extends ViewGroup.LayoutParams {
        public final int horizontalSpacing;
        public final int verticalSpacing;

        /**
         * @param horizontalSpacing
         *            Pixels between items, horizontally
         * @param verticalSpacing
         *            Pixels between items, vertically
         */
        public FlowLayoutParams(int horizontalSpacing, int verticalSpacing) {
            super(0, 0);
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }

    }


    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Expects a bounded width, since wrapping compares child widths against it.
        assert MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;

        final int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        final int count = getChildCount();
        int lineHeight = 0;

        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();

        int childHeightMeasureSpec;
        // Under AT_MOST children may use at most the available height; otherwise they are measured
        // with no height limit.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        } else {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), childHeightMeasureSpec);
                final int childw = child.getMeasuredWidth();
                // Taken over all children, not per line, and it includes the vertical spacing.
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.verticalSpacing);

                // With zero padding, a width of 300 and children 120 wide with spacing 1, the
                // first child ends at 121 and the second at 242, and the third would reach 362, so
                // it starts a new line.
                if (xpos + childw > width) {
                    xpos = getPaddingLeft();
                    ypos += lineHeight;
                }

                xpos += childw + lp.horizontalSpacing;
            }
        }
        this.lineHeight = lineHeight;

        // The measured height counts all lines, even those past maxLines. AT_MOST caps it at the
        // given size. EXACTLY keeps the given size.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = ypos + lineHeight;

        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            if (ypos + lineHeight < height) {
                height = ypos + lineHeight;
            }
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Every child gets 1 pixel of spacing in both directions; XML attributes and passed params
        // are not read.
        return new FlowLayoutParams(1, 1);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(1, 1);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new FlowLayoutParams(1, 1);
    }

    private int lastVisibleIndex() {
        for (int j = getChildCount() - 1; j >= 0; j--) {
            if (getChildAt(j).getVisibility() != GONE) {
                return j;
            }
        }
        // Returned when every child is gone, so no child index can match it.
        return -1;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other type fail this check, so the framework replaces them through
        // generateLayoutParams when the child is added.
        return p instanceof FlowLayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        // Includes the padding, unlike the width used in onMeasure.
        final int width = r - l;
        int linesLeft = this.maxLines;
        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();
        boolean needDistributeSpace = false;
        int totalLeftSpace = 0;
        // visible children in the current line
        int lineCount = 0;
        // children of the current line still to be laid out
        int remaining = 0;
        // index of the first child of the current line
        int lineStart = 0;
        int i = 0;

        // First pass over a line counts its children, then the index goes back
        // and the children are laid out with the free space spread between them.
        while (i < count) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int childw = child.getMeasuredWidth();
                int childh = child.getMeasuredHeight();

                final FlowLayoutParams lp =
                        (FlowLayoutParams) child.getLayoutParams();

                if (!needDistributeSpace) {
                    // Children past the last allowed line are never laid out.
                    if (linesLeft == 0) {
                        break;
                    }

                    if (lineCount == 0) {
                        lineStart = i;
                    }
                    // A child fits only if it ends strictly before width, or if it starts the line.
                    if (xpos + childw < width || lineCount == 0) {
                        xpos += childw + lp.horizontalSpacing;
                        lineCount++;

                        // The last visible child ends the scan early, so the final line, even if
                        // not full, is also spread.
                        if(i == lastVisibleIndex()){//最后一个子View
                            needDistributeSpace = true;
                            // The free space is measured after the trailing horizontal spacing: a
                            // width of 300 with the scan ending at 259 leaves 41.
                            totalLeftSpace = width - xpos;
                            xpos = getPaddingLeft();
                            // The i++ at the end of the loop brings the index back to lineStart.
                            i = lineStart - 1;
                            remaining = lineCount;
                        }
                    } else {
                        //当前行已满，回到行首开始布局
                        i = lineStart - 1;
                        remaining = lineCount;
                        needDistributeSpace = true;
                        totalLeftSpace = width - xpos;
                        xpos = getPaddingLeft();
                    }

                } else {
                    // The line is finished and this child begins the next one; i-- makes the loop
                    // scan it again.
                    if (remaining == 0) {
                        xpos = getPaddingLeft();
                        // Uses the lineHeight stored by onMeasure, so layout relies on a measure
                        // pass having run first.
                        ypos += lineHeight;
                        linesLeft--;
                        i--;
                        lineCount = 0;
                        totalLeftSpace = 0;
                        needDistributeSpace = false;
                    } else {
                        child.layout(xpos, ypos, xpos + childw, ypos + childh);

                        xpos += childw + lp.horizontalSpacing;
                        // Each gap gets an equal, rounded share: 41 free pixels over 3 children
                        // gives 41 / 2 + 0.5, so 21 per gap; a lone child gets none.
                        xpos += lineCount > 1 ? (int) (totalLeftSpace * 1.0 / (lineCount - 1) + 0.5) : 0;
                        remaining--;
                    }
                }
            }

            i++;
        }
    }
}
