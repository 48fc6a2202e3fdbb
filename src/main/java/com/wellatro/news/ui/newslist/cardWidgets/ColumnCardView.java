/*
 * Shows a banner title above a horizontally scrolling list of audio items. setItemData stores the
 * card, sets up the list once through initViews, then registerEvents. registerEvents tints the
 * title icon, builds a new adapter holding the card's items, attaches it, and sets the title bar's
 * click listener.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.AudioListCard;
import unnamed.ColumnCardClickListener;
import unnamed.ColumnItemAdapter;
import unnamed.DrawableTintUtils;
import unnamed.FontScale;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.ScreenUtils;
import unnamed.SkinManager;
import unnamed.SpacingItemDecoration2;

public class ColumnCardView extends NewsBaseCardView implements
        ListPaddingManager.ViewLayoutProvider {

    public int maxItems = 50;
    TextView bannerTitleView;
    View titleBar;
    RecyclerView groupList;
    ImageView titleImage;
    public AudioListCard audioListCard;
    public Context context5;

    public ColumnCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        context5 = context;
    }

    @TargetApi(11)
    public ColumnCardView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        context5 = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_column_common;
    }

    @Override
    public void onInflated() {
        // Only the title bar gets the list's horizontal padding, keeping its own top and bottom;
        // the other cards pad the whole view instead.
        View titleView = findViewById(R.id.title_bar);
        int padding = (int) getResources().getDimension(
                ListPaddingManager.getInstance().getPaddingResId());
        titleView.setPadding(padding,
                titleView.getPaddingTop(),
                padding,
                titleView.getPaddingBottom());
    }

    public ColumnCardView(Context context) {
        this(context, null);
        context5 = context;
    }

    public void setItemData(NewsListHost listHost, NewsItem2 item) {
        super.listHost = listHost;
        this.audioListCard = (AudioListCard) item;
        initViews();
        registerEvents();
    }


    @Override
    public void initViews() {
        // The guard matters because each addItemDecoration call adds another decoration, so
        // running it twice would double the spacing.
        if (!initialized) {
            initialized = true;

            titleImage = (ImageView) findViewById(R.id.titleImage);
            bannerTitleView = (TextView) findViewById(R.id.titleText);
            bannerTitleView.setTextSize(FontScale.unscale(13.0F));
            titleBar = findViewById(R.id.title_bar);
            groupList = (RecyclerView) findViewById(R.id.groupList);
            ScreenUtils.init();
            int padding = (int) getResources().getDimension(
                    ListPaddingManager.getInstance().getPaddingResId());
            // Spacing between items uses the same padding as the list's side margins.
            groupList.addItemDecoration(new SpacingItemDecoration2(padding));
            // The layout manager is built with the application context, not the view's context.
            groupList.setLayoutManager(new HeightDetectedLinearLayoutManager(HipuApplication.getInstanceApplication().getApplicationContext(), HeightDetectedLinearLayoutManager.HORIZONTAL, false));
        }
    }

    private void registerEvents() {
        titleImage.setImageDrawable(DrawableTintUtils.tintDrawableRes(R.drawable.fm_list_icon, SkinManager.getInstance().getSecondaryColor()));
        // A fresh adapter is created on every bind and replaces the one from the previous bind.
        ColumnItemAdapter columnAdapter = new ColumnItemAdapter(context5, listHost);
        bannerTitleView.setText(audioListCard.bannerName);
        // getItems must return an ArrayList, otherwise this cast throws.
        columnAdapter.setItems((java.util.ArrayList<unnamed.AudioItem>) audioListCard.getItems());
        groupList.setAdapter(columnAdapter);
        columnAdapter.notifyDataSetChanged();
        titleBar.setOnClickListener(new ColumnCardClickListener(this));
    }
}
