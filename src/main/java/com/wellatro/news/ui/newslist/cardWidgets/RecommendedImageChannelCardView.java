/*
 * Shows recommended image channels in one of three ways, chosen by item count. More than five
 * items go into a horizontally scrolling RecyclerView. Exactly four or five items go into a fixed
 * row of item layouts, which are bound directly. Fewer than four items hide both. View lookups
 * happen once, lazily, in initViews on the first setData. Both the adapter and the fixed-row click
 * listeners report back through this view, which forwards clicks to an ItemClickHandler with
 * clickPosition.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;

import unnamed.CardItem2;
import unnamed.ImageChannelAdapter;
import unnamed.ItemClickHandler;
import unnamed.ListPaddingManager;
import unnamed.NavigationBlock;
import unnamed.RecommendedImageChannelFifthClickListener;
import unnamed.RecommendedImageChannelFirstClickListener;
import unnamed.RecommendedImageChannelFourthClickListener;
import unnamed.RecommendedImageChannelSecondClickListener;
import unnamed.RecommendedImageChannelThirdClickListener;
import unnamed.ScreenUtils;
import unnamed.SpacingItemDecoration2;

public class RecommendedImageChannelCardView extends LinearLayout implements ListPaddingManager.ViewLayoutProvider, ImageChannelAdapter.ItemClickListener {

    private RecyclerView recyclerView;

    public int clickPosition = 34;

    public ItemClickHandler clickHandler = new ItemClickHandler("recTabs");

    /**
     * lastView is shown only in the five-item layout, alongside the fifth slot.
     */
    private View lastView;
    /**
     * The two "more" views are shown only in the four-item layout.
     */
    private View moreLeftView;
    private View moreRightView;

    /**
     * Container for the fixed four- or five-item row; its side margins are set in onInflated.
     */
    private YdLinearLayout groupOf45Layout;
    private LinearLayout itemLayout0;
    private LinearLayout itemLayout1;
    private LinearLayout itemLayout2;
    private LinearLayout itemLayout3;
    private LinearLayout itemLayout4;

    private YdRoundedImageView itemImage0;
    private YdTextView itemName0;
    private YdRoundedImageView itemImage1;
    private YdTextView itemName1;
    private YdRoundedImageView itemImage2;
    private YdTextView itemName2;
    private YdRoundedImageView itemImage3;
    private YdTextView itemName3;
    private YdRoundedImageView itemImage4;
    private YdTextView itemName4;

    private Context context;

    private boolean initialized;

    public RecommendedImageChannelCardView(Context context) {
        this(context, null);
    }

    public RecommendedImageChannelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RecommendedImageChannelCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_rec_image_chn_top, this);
    }

    /**
     * A null block is ignored. Otherwise data.items is read directly and must be non-null.
     */
    public void setData(NavigationBlock data) {
        if (null != data) {
            initViews();

            // For example, six items go to the scrolling list and the fixed row is hidden.
            if (data.items.size() > 5) {
                ImageChannelAdapter imageChannelAdapter = new ImageChannelAdapter(this);
                imageChannelAdapter.setItems(data.items);
                recyclerView.setAdapter(imageChannelAdapter);
                imageChannelAdapter.notifyDataSetChanged();
                groupOf45Layout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else if (data.items.size() == 4 || data.items.size() == 5) {
                // bindItems takes an ArrayList, so the items are copied into one. The click
                // listeners keep that copy.
                bindItems(new ArrayList<>(data.items));
                recyclerView.setVisibility(View.GONE);
                groupOf45Layout.setVisibility(View.VISIBLE);
                // With four items the fifth slot is hidden, so content left from an earlier
                // five-item bind does not stay visible.
                if (data.items.size() == 4) {
                    lastView.setVisibility(View.GONE);
                    itemLayout4.setVisibility(View.GONE);
                } else {
                    lastView.setVisibility(View.VISIBLE);
                    itemLayout4.setVisibility(View.VISIBLE);
                }
                if (data.items.size() == 4) {// moreLeftView and moreRightView show or hide control.
                    moreLeftView.setVisibility(View.VISIBLE);
                    moreRightView.setVisibility(View.VISIBLE);
                } else {
                    moreLeftView.setVisibility(View.GONE);
                    moreRightView.setVisibility(View.GONE);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                groupOf45Layout.setVisibility(View.GONE);
            }
        }
    }

    private void initViews() {
        // This block runs once. Running it again would add a second spacing decoration to the
        // RecyclerView.
        if (!initialized) {
            initialized = true;
            recyclerView = (RecyclerView) findViewById(R.id.groupList);
            float density = ScreenUtils.getDensity();
            recyclerView.addItemDecoration(new SpacingItemDecoration2((int) (17.0F * density), (int) (density * 15.0F)));
            recyclerView.setLayoutManager(new LinearLayoutManager(HipuApplication.getInstanceApplication().getApplicationContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false));

            groupOf45Layout = (YdLinearLayout) findViewById(R.id.group_of_4_5);
            itemLayout0 = (LinearLayout) findViewById(R.id.item0);
            itemLayout1 = (LinearLayout) findViewById(R.id.item1);
            itemLayout2 = (LinearLayout) findViewById(R.id.item2);
            itemLayout3 = (LinearLayout) findViewById(R.id.item3);
            itemLayout4 = (LinearLayout) findViewById(R.id.item4);
            lastView = findViewById(R.id.last);
            moreLeftView = findViewById(R.id.more_left);
            moreRightView = findViewById(R.id.more_right);
            // Every item layout uses the same child ids, so each image and name is looked up
            // inside its own item layout; a lookup from the root would return the first match each
            // time.
            itemImage0 = (YdRoundedImageView) itemLayout0.findViewById(R.id.imv_bg);
            itemName0 = (YdTextView) itemLayout0.findViewById(R.id.name);
            itemImage1 = (YdRoundedImageView) itemLayout1.findViewById(R.id.imv_bg);
            itemName1 = (YdTextView) itemLayout1.findViewById(R.id.name);
            itemImage2 = (YdRoundedImageView) itemLayout2.findViewById(R.id.imv_bg);
            itemName2 = (YdTextView) itemLayout2.findViewById(R.id.name);
            itemImage3 = (YdRoundedImageView) itemLayout3.findViewById(R.id.imv_bg);
            itemName3 = (YdTextView) itemLayout3.findViewById(R.id.name);
            itemImage4 = (YdRoundedImageView) itemLayout4.findViewById(R.id.imv_bg);
            itemName4 = (YdTextView) itemLayout4.findViewById(R.id.name);
        }
    }

    @Override
    public void onItemClick(CardItem2 cardItem2) {
        clickHandler.onClick(context, cardItem2, clickPosition);
    }

    /**
     * The list needs at least four entries, because indexes 0 to 3 are read unconditionally. The
     * fifth slot is bound whenever the size is not 4, so only lists of four or five are valid.
     * Each slot's listener receives the whole list.
     */
    private void bindItems(ArrayList<CardItem2> items) {
        CardItem2 item = items.get(0);
        itemImage0.setImageUrl(item.image, 4, true);
        itemName0.setText(item.name);
        itemLayout0.setOnClickListener(new RecommendedImageChannelFirstClickListener(this, items));
        item = items.get(1);
        itemImage1.setImageUrl(item.image, 4, true);
        itemName1.setText(item.name);
        itemLayout1.setOnClickListener(new RecommendedImageChannelSecondClickListener(this, items));
        item = items.get(2);
        itemImage2.setImageUrl(item.image, 4, true);
        itemName2.setText(item.name);
        itemLayout2.setOnClickListener(new RecommendedImageChannelThirdClickListener(this, items));
        item = items.get(3);
        itemImage3.setImageUrl(item.image, 4, true);
        itemName3.setText(item.name);
        itemLayout3.setOnClickListener(new RecommendedImageChannelFourthClickListener(this, items));
        // With four items the fifth slot keeps its old binding but was hidden by setData.
        if (items.size() != 4) {
            item = items.get(4);
            itemImage4.setImageUrl(item.image, 4, true);
            itemName4.setText(item.name);
            itemLayout4.setOnClickListener(new RecommendedImageChannelFifthClickListener(this, items));
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_rec_image_chn_top;
    }

    @Override
    public void onInflated() {
        // The group's layout params must be MarginLayoutParams or the cast fails. Both side
        // margins are set to the shared list padding and written back so that the change applies.
        ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) findViewById(R.id.group_of_4_5).getLayoutParams());
        int margin = getResources().getDimensionPixelOffset(ListPaddingManager.getInstance().getPaddingResId());
        layoutParams.leftMargin = layoutParams.rightMargin = margin;
        findViewById(R.id.group_of_4_5).setLayoutParams(layoutParams);
    }
}
