/*
 * Shows a function card with a large image and an optional action button under it. The base class
 * supplies `data` and calls these hooks. `findViews` caches the button, and `bindData` shows or
 * hides the button from `data.actionName`. `onInflated` lines up the title and image with the
 * list's shared horizontal padding.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.ListPaddingManager;

public class FunctionBigCardView extends FunctionBaseCardView implements View.OnClickListener, ListPaddingManager.ViewLayoutProvider {
    // No initializer: findViews sets it from the super constructor, before this class's field
    // initializers run, and an initializer would set it back to null.
    private TextView actionButton;

    public FunctionBigCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public FunctionBigCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_function_bigimage;
    }

    @Override
    public void findViews() {
        actionButton = (TextView) findViewById(R.id.actionBtn);
    }

    @Override
    public void bindData() {
        // A null or empty `actionName` hides the button with GONE, so it takes no space. Otherwise
        // the button is set back to VISIBLE, so a GONE left by an earlier bind does not stick.
        if(TextUtils.isEmpty(data.actionName)) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(data.actionName);
        }
    }

    @Override
    public void onInflated() {
        // The padding resource id comes from ListPaddingManager and is converted to whole pixels.
        // It becomes the title's left and right padding, and the title keeps its own top and
        // bottom padding.
        int padding = getResources().getDimensionPixelOffset(ListPaddingManager.getInstance().getPaddingResId());
        View textView = findViewById(R.id.title);
        textView.setPadding(padding, textView.getPaddingTop(), padding, textView.getPaddingBottom());
        // The cast requires the image's parent to be a LinearLayout. The params are set again so
        // the new left and right margins are laid out.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)findViewById(R.id.image).getLayoutParams();
        lp.leftMargin = lp.rightMargin = padding;
        findViewById(R.id.image).setLayoutParams(lp);
    }

    /**
     * Passing null attrs goes through the two-argument constructor, so construction takes the same
     * path as inflation from XML.
     */
    public FunctionBigCardView(Context context) {
        this(context, null);
    }
}
