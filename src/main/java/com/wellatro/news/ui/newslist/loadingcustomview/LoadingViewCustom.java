/*
 * Provides a placeholder list view made of eleven shimmer blocks, inflated from a layout and
 * resized in code so that three blocks fit across the shorter screen side. The constructors all
 * call init, which inflates and then sizes the blocks; the size comes from the list side padding,
 * a 6dp gap allowance and the screen density. Night mode and density are read only outside the
 * layout editor, so the preview falls back to the field defaults.
 */
package com.wellatro.news.ui.newslist.loadingcustomview;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdView;

import unnamed.NightModePrefs;
import unnamed.ScreenUtils;

public class LoadingViewCustom extends YdConstraintLayout {
    private YdView shimmerView1, shimmerView2, shimmerView3, shimmerView4,
            shimmerView5, shimmerView6, shimmerView7, shimmerView8, shimmerView9,
            shimmerView10, shimmerView11;
    private LayoutInflater inflater;
    protected View placeholderView = null;
    /**
     * Holds the night-mode preference read during layout; it stays false in the layout editor.
     */
    protected boolean enableShimmer = false;
    /**
     * The default of 2.0 is what sizes the blocks in the layout editor, where ScreenUtils is not
     * queried.
     */
    protected float density = 2.0f;
    protected int itemWidth;
    protected int itemHeight;

    int paddingLeft = 0;
    int screenSize = 0;

    public LoadingViewCustom(Context context) {
        super(context);
        init(context);
    }

    public LoadingViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingViewCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.loading_view_shimmer, this);
        layoutShimmerViews();
    }

    private void layoutShimmerViews() {
        shimmerView1 = findViewById(R.id.ydView8);
        shimmerView2 = findViewById(R.id.ydView7);
        shimmerView3 = findViewById(R.id.ydView18);
        shimmerView4 = findViewById(R.id.ydView6);
        shimmerView5 = findViewById(R.id.ydView61);
        shimmerView6 = findViewById(R.id.ydView39);
        shimmerView7 = findViewById(R.id.ydView44);
        shimmerView8 = findViewById(R.id.ydView68);
        shimmerView9 = findViewById(R.id.ydView67);
        shimmerView10 = findViewById(R.id.ydView9);
        shimmerView11 = findViewById(R.id.ydView25);

        // Outside edit mode these preference and screen helpers replace the defaults; the editor
        // preview skips them.
        if (!isInEditMode()) {
            enableShimmer = NightModePrefs.getInstance().isNightMode();
            density = ScreenUtils.getDensity();
        }
        paddingLeft = (int) HipuApplication.getInstanceApplication().getApplicationContext().getResources().getDimension(R.dimen.news_list_padding_left);
        // Total horizontal space taken: left and right padding plus 6dp of gaps converted to
        // pixels.
        float paddingLeft2 = paddingLeft * 2 + 6.0F * density;
        // Using the shorter side keeps the block size the same in portrait and landscape.
        screenSize = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        // three items per row
        itemWidth = (int) (screenSize - paddingLeft2) / 3;
        itemHeight = (int) (itemWidth * 0.67f);

        setItemSize(shimmerView2);
        setItemSize(shimmerView1);
        setItemSize(shimmerView3);
        setItemSize(shimmerView4);
        setItemSize(shimmerView5);
        setItemSize(shimmerView6);
        setItemSize(shimmerView7);
        setItemSize(shimmerView8);
        setItemSize(shimmerView9);
        setItemSize(shimmerView10);
        setItemSize(shimmerView11);
    }

    /**
     * Null views are skipped; a non-null view's params must be ConstraintLayout.LayoutParams,
     * otherwise the cast throws.
     */
    protected void setItemSize(View view) {
        if (view != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            view.setLayoutParams(params);
        }
    }
}
