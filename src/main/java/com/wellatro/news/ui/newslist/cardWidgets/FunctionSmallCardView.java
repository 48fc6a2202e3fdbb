/*
 * Shows a function card with a fixed-size small image, optional instruction text and a middle
 * divider. `findViews` caches views and sizes the image. `bindData` sets visibility from the
 * night-mode flag and from `data`, then loads the image. `onInflated` hands this view to
 * ListPaddingManager as its layout provider, so the list padding is applied there.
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
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ListPaddingManager;

public class FunctionSmallCardView extends FunctionBaseCardView implements View.OnClickListener, ListPaddingManager.ViewLayoutProvider {
    // No initializer: findViews sets it from the super constructor, before this class's field
    // initializers run, and an initializer would set it back to null.
    private TextView instructionsText;

    public FunctionSmallCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public FunctionSmallCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FunctionSmallCardView(Context context) {
        this(context, null);
    }

    @Override
    public void findViews() {
        // `imageView` and `middleDivider` are inherited fields. `applyImageSize` does nothing when
        // `imageView` is still null.
        instructionsText = (TextView) findViewById(R.id.instructions);
        applyImageSize(imageView);
        middleDivider = findViewById(R.id.middleDivider);
    }

    @Override
    public void bindData() {
        // The layout may have no divider, hence the null check. In night mode it becomes INVISIBLE
        // rather than GONE, so it still holds its space and the card's height does not change.
        if (middleDivider != null) {
            if (itemData.nightMode) {
                middleDivider.setVisibility(View.INVISIBLE);
            } else {
                middleDivider.setVisibility(View.VISIBLE);
            }
        }
        if(TextUtils.isEmpty(data.actionName)) {
            instructionsText.setVisibility(View.GONE);
        } else {
            instructionsText.setVisibility(View.VISIBLE);
            instructionsText.setText(data.actionName);
        }
        imageView.setVisibility(View.VISIBLE);
        // Only URLs starting with exactly "http:" pass true as the third argument. "https:",
        // "HTTP:" and relative paths all pass false. A null `imageUrl` throws here.
        if (data.imageUrl.startsWith("http:")) {
            imageView.setImageUrl(data.imageUrl, 1, true);
        } else {
            imageView.setImageUrl(data.imageUrl, 1, false);
        }
    }

    @Override
    protected void applyImageSize(YdNetworkImageView imageView) {
        if (imageView != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            lp.width = smallImageWidth;
            lp.height = smallImageHeight;
            imageView.setLayoutParams(lp);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_function_smallimage;
    }

    @Override
    public void onInflated() {
        // This view serves as the ViewLayoutProvider that ListPaddingManager pads.
        ListPaddingManager.getInstance().applyPadding(this);
    }
}
