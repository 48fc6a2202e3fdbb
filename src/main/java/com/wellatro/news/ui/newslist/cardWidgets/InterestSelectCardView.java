/*
 * Shows a card of up to 13 interest categories in three rows of 4, 5 and 4, lets the user toggle
 * them, and submits the choice on confirm. setItemData hands the categories to a CardAnswerSource
 * built around this view, which is also its AnswerContract.SplashView; setData then builds one
 * text view per item, tagged with its list index. Item taps go to an InterestSelectClickListener
 * holding this view, and updateItemSelected restyles an item. refreshAllLines re-reads each item's
 * selected state from the selector and restyles the items and the confirm button. Confirm is
 * accepted only when the selector reports isMultiSelect; it then submits, marks the splash data
 * loaded and asks the host list to dismiss the card.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.CardAnswerSource;
import unnamed.CategoryCard;
import unnamed.InterestSelectClickListener;
import unnamed.AnswerContract;
import unnamed.InterestSplashManager;
import unnamed.ItemInfo;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.FileLogger;
import unnamed.ToastUtil;
import unnamed.ScreenUtils;
import unnamed.NightModePrefs;

@NBSInstrumented
public class InterestSelectCardView extends YdLinearLayout implements View.OnClickListener, AnswerContract.SplashView, ListPaddingManager.ViewLayoutProvider {
    /**
     * Row capacities used by setData: with 13 items the rows hold indexes 0-3, 4-8 and 9-12, and
     * any item from index 13 on gets no view.
     */
    private static int oneLineCount = 4;
    private static int twoLineCount = 5;
    private static int threeLineCount = 4;
    private static String logTag = "InterestSelectCardView";
    private CategoryCard cardData = null;
    private CardAnswerSource selector;
    private ViewGroup oneLineContainer = null;
    private ViewGroup twoLineContainer = null;
    private ViewGroup threeLineContainer = null;
    private YdTextView confirmButton = null;
    private NewsListHost listener = null;
    /**
     * Shared by every item view that fillLine creates; it is built with this card so it can reach
     * the card's state.
     */
    private View.OnClickListener itemClickListener = new InterestSelectClickListener(this);

    /**
     * Static accessor that takes the card explicitly and returns its private selector.
     */
    public static CardAnswerSource getSelector(InterestSelectCardView view) {
        return view.selector;
    }

    public static YdTextView getConfirmButton(InterestSelectCardView view) {
        return view.confirmButton;
    }

    public InterestSelectCardView(Context context) {
        super(context);
        initialize(context);
    }

    public InterestSelectCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public InterestSelectCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_interest_choice_card_view;
    }

    @Override
    public void onInflated() {
        // Sets both side margins of the middle divider to the list padding dimension from
        // ListPaddingManager, so the divider lines up with the list padding.
        int marginResId = ListPaddingManager.getInstance().getPaddingResId();
        int marginValue = getContext().getResources().getDimensionPixelOffset(marginResId);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(
                R.id.middleDivider).getLayoutParams();
        params.rightMargin = marginValue;
        params.leftMargin = marginValue;
        findViewById(R.id.middleDivider).setLayoutParams(params);
    }

    private void initialize(Context context) {
        // The layout must be inflated before bindViews, because bindViews looks up the rows and
        // the confirm button by id.
        ListPaddingManager.getInstance().inflateLayout(this);
        bindViews();
        selector = new CardAnswerSource(this);
    }

    public void setItemData(NewsListHost listener, NewsItem2 data) {
        // Any other item type is ignored, leaving the previous host, card data and items as they
        // were.
        if (data instanceof CategoryCard) {
            this.listener = listener;
            cardData = (CategoryCard) data;
            FileLogger.logError(logTag, "init--data");
            selector.setItems(cardData.categories);
        }
    }

    private void bindViews() {
        oneLineContainer = (ViewGroup) findViewById(R.id.one_line);
        twoLineContainer = (ViewGroup) findViewById(R.id.two_line);
        threeLineContainer = (ViewGroup) findViewById(R.id.three_line);
        confirmButton = (YdTextView) findViewById(R.id.tvConfirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // Only the confirm button is handled here; item taps go through itemClickListener.
        if (id == R.id.tvConfirm) {
            if (!selector.isMultiSelect()) {
                // Without a multi-selection the toast is shown and nothing is submitted.
                ToastUtil.show(R.string.interest_card_wrong_click, false);
            } else {
                // Submits the selection with a zero id and the card title string, then marks the
                // interest splash data loaded before the card is dismissed.
                selector.submitAnswers(0L, getResources().getString(R.string.interest_card_title));
                InterestSplashManager.getInstance().markInformationLoaded();
                confirmSelection();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void setData(List<ItemInfo> dataList) {
        fillLine(dataList, 0, oneLineCount, (LinearLayout) oneLineContainer);
        fillLine(dataList, oneLineCount, twoLineCount, (LinearLayout) twoLineContainer);
        fillLine(dataList, oneLineCount + twoLineCount, threeLineCount, (LinearLayout) threeLineContainer);
        refreshAllLines();
    }

    /**
     * Rebuilds one row from the slice of dataList starting at from, with at most size items.
     * Example: from 4, size 5 and a 6-item list give views for indexes 4 and 5, then the loop
     * stops. A null row is skipped, and removeAllViews stops repeated setData calls from adding
     * duplicate items.
     */
    private void fillLine(List<ItemInfo> dataList, int from, int size, LinearLayout lineContainer) {
        if (lineContainer != null) {
            lineContainer.removeAllViews();
            int count = dataList.size();
            for (int i = 0; i < size; i++) {
                YdTextView itemView = new YdTextView(getContext());
                if (from + i >= count) {
                    break;
                }
                String itemText = dataList.get(from + i).getSummary();
                itemView.setText(itemText);
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                // Empty texts and texts under 4 characters get 14dp side padding instead of 12dp,
                // so short labels are wider.
                if (TextUtils.isEmpty(itemText) || itemText.length() < 4) {
                    itemView.setPadding(ScreenUtils.dpToPx(14f), ScreenUtils.dpToPx(7f), ScreenUtils.dpToPx(14f), ScreenUtils.dpToPx(7f));
                } else {
                    itemView.setPadding(ScreenUtils.dpToPx(12f), ScreenUtils.dpToPx(7f), ScreenUtils.dpToPx(12f), ScreenUtils.dpToPx(7f));
                }
                ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lineContainer.addView(itemView);
                // Only the first item in a row has no left margin; every later one gets 12dp.
                if (i != 0) {
                    ((LinearLayout.LayoutParams)lp).leftMargin = ScreenUtils.dpToPx(12f);
                }
                itemView.setLayoutParams(lp);
                // The absolute list index is stored as the tag; refreshLine casts it back to int
                // to look the item up in the selector.
                itemView.setTag(from + i);
                itemView.setOnClickListener(itemClickListener);
            }
        }
    }

    @Override
    public void updateItemSelected(View view, boolean isSelected) {
        if (view instanceof YdTextView) {
            YdTextView itemView = (YdTextView) view;
            // The unselected style depends on night mode; the selected style uses the same red
            // stroke in both modes.
            if (!isSelected) {
                applyUnselectedStyle(itemView);
            } else {
                itemView.setBackgroundResource(R.drawable.shape_stroke_lr_radius_20dp_ef522e);
                itemView.setTextColor(getResources().getColor(R.color.interest_card_textview_color_selected));
            }
        }
    }

    private void confirmSelection() {
        // With no host the card stays on screen after the answers have been submitted.
        if (listener != null) {
            listener.animateDismiss(this, cardData.docId);
            listener.refreshFromTop(false);
        }
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        // Restyles every item after a theme change, because the unselected colours differ between
        // day and night mode.
        refreshAllLines();
    }

    private void refreshAllLines() {
        refreshLine(oneLineContainer);
        refreshLine(twoLineContainer);
        refreshLine(threeLineContainer);
    }

    private void refreshLine(ViewGroup container) {
        if (container != null) {
            int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                // Every child must be a YdTextView with an Integer tag, as fillLine creates them;
                // other children would fail the casts.
                YdTextView itemView = (YdTextView) container.getChildAt(i);
                int index = (int) itemView.getTag();
                // Children whose index has no item in the selector are left as they are.
                if (selector.getItem(index) != null) {
                    boolean isSelected = selector.getItem(index).isSelected();
                    // Solid background when isMultiSelect is true, otherwise the 4c-prefixed
                    // variant. It is set only while a row has a child with a non-null item, so the
                    // button keeps its old background when no row has one.
                    confirmButton.setBackgroundResource(selector.isMultiSelect() ?
                            R.drawable.shape_solid_lr_radius_20dp_ef522e : R.drawable.shape_solid_lr_radius_20dp_4cef522e);
                    updateItemSelected(itemView, isSelected);
                }
            }
        }
    }

    /**
     * A null view is ignored.
     */
    private void applyUnselectedStyle(YdTextView view) {
        if (view != null) {
            if (!NightModePrefs.getInstance().isNightMode()) {
                view.setBackgroundResource(R.drawable.shape_stroke_lr_radius_20dp_999999);
                view.setTextColor(getResources().getColor(R.color.interest_card_textview_color));
            } else {
                view.setBackgroundResource(R.drawable.shape_stroke_lr_radius_20dp_777777);
                view.setTextColor(getResources().getColor(R.color.interest_card_textview_color_nt));
            }
        }
    }
}
