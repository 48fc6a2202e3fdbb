package com.wellatro.customwidgets.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.nightmode.widget.YdLinearLayout;

/**
 * Description: 超出内容区宽度的子View会被隐藏
 */
public class AutoLinearLayout extends YdLinearLayout {

    //内容区的总宽度
    private int contentWidth = 0;

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int nowWidth = 0;
        // contentWidth is taken from the first measure pass only and kept for every later pass.
        if (contentWidth == 0) {
            contentWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        }
        int count = getChildCount();
        for (int i = 0; i < count; i ++) {
            View view = getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            // This is a running total, so once it exceeds contentWidth every later child is hidden
            // too, as long as margins are not negative. For example, a content width of 300 and
            // three 100px children without margins keeps all three visible (300 fits in 300).
            nowWidth += layoutParams.leftMargin + view.getMeasuredWidth() + layoutParams.rightMargin;
            if (nowWidth > contentWidth) {
                // Hidden children are never made visible again by this class.
                view.setVisibility(GONE);
            }
        }
    }
}
