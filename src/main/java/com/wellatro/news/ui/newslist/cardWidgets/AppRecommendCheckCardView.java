/*
 * Concrete related-channel card that adds an update count badge. The badge is hidden once the card
 * is selected and slid out to the right when it is tapped. ListPaddingManager inflates
 * card_app_recommend_check and applies padding once it is inflated.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.FontScale;
import unnamed.ListPaddingManager;
import unnamed.ViewAnimationHelper;

public class AppRecommendCheckCardView extends AppRecommendCheckBaseCardView implements ListPaddingManager.ViewLayoutProvider {
    private TextView updateCountText;

    public AppRecommendCheckCardView(Context context) {
        super(context);
    }

    public AppRecommendCheckCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppRecommendCheckCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_app_recommend_check;
    }

    @Override
    public void initExtraViews() {
        updateCountText = (TextView) findViewById(R.id.app_update_count);
        // The whole card is the click target for the base onClick.
        setOnClickListener(this);
    }

    @Override
    public void bindExtraInfo() {
        // A selected card never shows the count. Otherwise the count is shown at unscaled size 12,
        // with updateQuantity as its text.
        if (cardData.selected) {
            updateCountText.setVisibility(View.GONE);
        } else {
            updateCountText.setVisibility(View.VISIBLE);
            updateCountText.setTextSize(FontScale.unscale(12.0F));
            updateCountText.setText(cardData.updateQuantity);
        }
    }

    @Override
    public void updateExtraState() {
        if (updateCountText != null) {
            // Runs from the base onClick after selected is set. The badge slides out to the right
            // with no interpolator.
            ViewAnimationHelper.slideOutRight(updateCountText, -1, null, ViewAnimationHelper.InterpolatorType.NONE);
        }
    }

    @Override
    public void onInflated() {
        // Called back after inflation to apply list padding to this card.
        ListPaddingManager.getInstance().applyPadding((View) this);
    }
}
