/*
 * Shows a car price card with up to three car slots separated by two dividers, filled from a
 * ModelCard. setItemData takes ModelCard items only, looks up the slot views, and then fills them.
 * Slots beyond the number of names are hidden. Each shown slot displays the name, an optional
 * description, a guide price and a lowest price, and opens its own url through a
 * QuotedPriceClickListener.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.ListPaddingManager;
import unnamed.ModelCard;
import unnamed.NewsItem2;
import unnamed.QuotedPriceClickListener;

public class CarQuotedPriceCardView extends LinearLayout implements ListPaddingManager.ViewLayoutProvider {
    private ModelCard offerData = null;
    /**
     * Three slots at fixed indexes 0 to 2. dividers[i - 1] sits before slot i, which is why there
     * are two dividers for three slots.
     */
    private View carViews[] = new View[3];
    private TextView carNameViews[] = new TextView[3];
    private TextView describeViews[] = new TextView[3];
    private TextView guidePriceViews[] = new TextView[3];
    private TextView lowestPriceViews[] = new TextView[3];
    private View dividers[] = new View[2];

    /**
     * Static accessor for the bound ModelCard; it is null until a ModelCard has been set.
     */
    public static ModelCard getOfferData(CarQuotedPriceCardView view) {
        return view.offerData;
    }

    public CarQuotedPriceCardView(Context context) {
        super(context);
        init(context);
    }

    public CarQuotedPriceCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CarQuotedPriceCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Padding is applied at construction and again in onInflated, after the layout has been
        // inflated.
        ListPaddingManager.getInstance().applyPadding(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.car_offer_layout;
    }

    @Override
    public void onInflated() {
        ListPaddingManager.getInstance().applyPadding(this);
    }

    public void setItemData(NewsItem2 item) {
        if (item != null && item instanceof ModelCard) {
            offerData = (ModelCard) item;
            bindViews();
            fillData();
        }
    }

    /**
     * The slot views are looked up again on every setItemData call.
     */
    private void bindViews() {
        carViews[0] = findViewById(R.id.car_one);
        carViews[1] = findViewById(R.id.car_two);
        carViews[2] = findViewById(R.id.car_three);

        dividers[0] = findViewById(R.id.middleDivider1);
        dividers[1] = findViewById(R.id.middleDivider2);

        int length = carViews.length;
        for (int i = 0; i < length; ++i) {
            View item = carViews[i];
            bindItem(item, i);
        }
    }

    private void bindItem(View item, int position) {
        carNameViews[position] = (TextView) item.findViewById(R.id.car_name);
        describeViews[position] = (TextView) item.findViewById(R.id.car_describe);
        guidePriceViews[position] = (TextView) item.findViewById(R.id.guide_price);
        lowestPriceViews[position] = (TextView) item.findViewById(R.id.lowest_price);
    }

    private void fillData() {
        // The number of names decides how many slots show. translations, guidePrices, prices and
        // urls are read at the same indexes, so each needs at least as many entries as the slots
        // shown.
        int count = offerData.names.size();

        int length = carViews.length;
        for (int i = 0; i < length; ++i) {
            // For example, with two names, slots 0 and 1 and divider 0 are shown, while slot 2 and
            // divider 1 are hidden.
            if (i >= count) {
                carViews[i].setVisibility(View.GONE);
                if (i != 0) {
                    dividers[i - 1].setVisibility(View.GONE);
                }
            } else {
                carViews[i].setVisibility(View.VISIBLE);
                if (i != 0)
                {
                    dividers[i - 1].setVisibility(View.VISIBLE);
                }
                String name = offerData.names.get(i);
                carNameViews[i].setText(name);
                String describe  = offerData.translations.get(i);
                if (TextUtils.isEmpty(describe)) {
                    describeViews[i].setVisibility(View.GONE);
                } else {
                    describeViews[i].setVisibility(View.VISIBLE);
                    describeViews[i].setText(describe);
                }
                String guidePrice = offerData.guidePrices.get(i);
                if (TextUtils.isEmpty(guidePrice)) {
                    // A missing guide price is replaced by the default price string inside the
                    // same guide-price format.
                    guidePriceViews[i].setText(String.format(getResources().getString(R.string.car_guide_price), getResources().getString(R.string.car_default_price)));
                } else {
                    guidePriceViews[i].setText(String.format(getResources().getString(R.string.car_guide_price), guidePrice));
                }
                String lowestPrice = offerData.prices.get(i);
                if (TextUtils.isEmpty(lowestPrice)) {
                    lowestPriceViews[i].setText(R.string.car_default_price);
                } else {
                    lowestPriceViews[i].setText(lowestPrice);
                }

                String jumpHref = offerData.urls.get(i);
                // Each shown slot gets a new listener for its own url. A hidden slot keeps
                // whatever listener it had before.
                carViews[i].setOnClickListener(new QuotedPriceClickListener(this, jumpHref));
            }
        }
    }
}
