/*
 * Builds a card that shows a title over a horizontally scrolling strip of app items. setItemData
 * stores the list host and the card data, then runs initViews before registerEvents, because
 * registerEvents writes into the views that initViews looks up. The one-time setup sizes the title
 * text, adds item spacing and installs a horizontal layout manager. Each bind then sets the title
 * and attaches a fresh adapter filled with the card's items. onInflated separately lines up the
 * title bar's side padding with the shared list padding.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.AppsCardData;
import unnamed.FontScale;
import unnamed.ListPaddingManager;
import unnamed.NaviChannelAdapter;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.ScreenUtils;
import unnamed.SpacingItemDecoration2;

public class RecommendedAppsInHorizontalCardView extends NewsBaseCardView implements ListPaddingManager.ViewLayoutProvider{
	
	private RecyclerView recyclerView;
	
	private TextView cardTitleView;
	
	private AppsCardData appsCard;
	
	private Context context7;

    public int clickPosition = 0;

	@Override
	public int getLayoutResId() {
		return R.layout.card_apps_in_horizontal;
	}

	@Override
	public void onInflated() {
		// Only the left and right padding follow the shared list padding resource; the title bar
		// keeps its own top and bottom padding.
		View view = findViewById(R.id.title_bar);
		int paddingResId = ListPaddingManager.getInstance().getPaddingResId();
		int padding = getResources().getDimensionPixelOffset(paddingResId);
		view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
	}
	
	public RecommendedAppsInHorizontalCardView(Context context) {
        this(context, null);
        context7 = context;
    }

    public RecommendedAppsInHorizontalCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        context7 = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RecommendedAppsInHorizontalCardView(Context context, AttributeSet attrs,
                                               int defStyle) {
        super(context, attrs, defStyle);
        context7 = context;
    }

	/**
	 * The cast assumes the item is AppsCardData; any other NewsItem2 subtype throws
	 * ClassCastException here. listHost is an inherited field and is stored before the adapter is
	 * built, because registerEvents passes it on.
	 */
	public void setItemData(NewsListHost lh, NewsItem2 data) {
		this.listHost = lh;
    	this.appsCard = (AppsCardData) data;

        initViews();
    	registerEvents();
	}

    @Override
    public void initViews() {
        // The inherited flag makes this setup run once per view, so binding the same view again
        // does not stack a second spacing decoration.
        if(!initialized){
            initialized = true;
            cardTitleView = (TextView) findViewById(R.id.titleText);
            cardTitleView.setTextSize(FontScale.unscale(13.0F));
            recyclerView = (RecyclerView) findViewById(R.id.groupList);
            float density = ScreenUtils.getDensity();
            // Spacing is converted from dp to whole pixels by truncation; at density 3.0 the two
            // values are 6 and 45.
            recyclerView.addItemDecoration(new SpacingItemDecoration2((int) (2.0F * density), (int) (density * 15.0F)));
            recyclerView.setLayoutManager(new HeightDetectedLinearLayoutManager(HipuApplication.getInstanceApplication().getApplicationContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false));
        }
    }

    private void registerEvents() {
        cardTitleView.setText(appsCard.title);
        // A new adapter is built on every bind and replaces the previous one, so no item state
        // carries over between binds.
        NaviChannelAdapter adapter = new NaviChannelAdapter(context7, listHost);
        adapter.setItems(appsCard.getItems());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}
