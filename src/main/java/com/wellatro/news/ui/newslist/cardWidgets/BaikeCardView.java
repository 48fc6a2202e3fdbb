/*
 * Shows an encyclopedia-style LinkCard: an image, a summary and up to four link tabs. setItemData
 * casts the item, finds the views once and binds them. Every clickable view stores its target URL
 * in its tag and shares one BaikeClickListener. Attaching to a window reports event 3026 with the
 * item's ids. Padding from ListPaddingManager is applied in the constructors and again in
 * onInflated.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.BaikeClickListener;
import unnamed.EventReporter;
import unnamed.LinkCard;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;

/**
 * The card view for baike card.
 * 
 */
public class BaikeCardView extends YdLinearLayout implements ListPaddingManager.ViewLayoutProvider {
	private YdNetworkImageView image;
	private TextView contentText;
	private View tabs;
	private TextView tab1;
	private TextView tab2;
	private TextView tab3;
	private TextView tab4;
	private View separator2;
	private View separator3;
	
	/**
	 * Set by setItemData and used unchecked by onAttachedToWindow, so it must be set before the
	 * view is attached.
	 */
	private LinkCard item = null;
	
	protected boolean initialized = false;
    public int defaultSize = 25;
	/**
	 * One listener instance is shared by the image, the summary, the tabs and the root row.
	 */
	OnClickListener clickListener = new BaikeClickListener(this);

	public BaikeCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ListPaddingManager.getInstance().applyPadding(this);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public BaikeCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ListPaddingManager.getInstance().applyPadding(this);
	}

	public BaikeCardView(Context context) {
		this(context, null);
	}
	
	public void setItemData(NewsItem2 item) {
		// The item must be a LinkCard, or the cast throws ClassCastException.
		this.item = (LinkCard) item;
		initViews();
		bindData();
	}
	
	private void initViews() {
		// View lookups run once; later setItemData calls only rebind.
		if (!initialized) {
			initialized = true;
			image = (YdNetworkImageView) findViewById(R.id.baikeContentImage);
			contentText = (TextView) findViewById(R.id.baikeContentTxt);
			tabs = findViewById(R.id.baikeTabs);
			tab1 = (TextView) findViewById(R.id.baikeTab1);
			tab2 = (TextView) findViewById(R.id.baikeTab2);
			tab3 = (TextView) findViewById(R.id.baikeTab3);
			tab4 = (TextView) findViewById(R.id.baikeTab4);
			separator2 = findViewById(R.id.baikeSep2);
			separator3 = findViewById(R.id.baikeSep3);
		}
	}

	private void bindData() {
		image.setImageUrl(item.image, 4, true);
		image.setTag(item.url);
		image.setOnClickListener(clickListener);
		contentText.setText(item.summary);
		contentText.setTag(item.url);
		contentText.setOnClickListener(clickListener);
		// A null list or fewer than two links hides the tab row and returns early, which also
		// skips the root-row listener at the end.
		if (item.links == null || item.links.size() < 2) {
			tabs.setVisibility(View.GONE);
			return;
		}
		tabs.setVisibility(View.VISIBLE);
		tab1.setText(item.links.get(0).getText());
		tab1.setTag(item.links.get(0).getUrl());
		tab1.setOnClickListener(clickListener);
		tab2.setText(item.links.get(1).getText());
		tab2.setTag(item.links.get(1).getUrl());
		tab2.setOnClickListener(clickListener);
		// With 2 links, tabs 3 and 4 and both separators are hidden. With 3, tab 3 and separator 2
		// are shown and tab 4 is hidden. With 4 or more, all tabs show and links past index 3 are
		// ignored.
		if (item.links.size() == 2) {
			tab3.setVisibility(View.GONE);
			tab4.setVisibility(View.GONE);
			separator2.setVisibility(View.GONE);
			separator3.setVisibility(View.GONE);
		} else {
			// more than two tabs
			tab3.setVisibility(View.VISIBLE);
			separator2.setVisibility(View.VISIBLE);
			tab3.setText(item.links.get(2).getText());
			tab3.setTag(item.links.get(2).getUrl());
			tab3.setOnClickListener(clickListener);
			if (item.links.size() == 3) {
				tab4.setVisibility(View.GONE);
				separator3.setVisibility(View.GONE);
			} else {
				// more than three tabs
				tab4.setVisibility(View.VISIBLE);
				separator3.setVisibility(View.VISIBLE);
				tab4.setText(item.links.get(3).getText());
				tab4.setTag(item.links.get(3).getUrl());
				tab4.setOnClickListener(clickListener);
			}
		}
		// Reached only when there are at least two links.
		findViewById(R.id.channel_news_normal_item).setOnClickListener(clickListener);
	}
	
	@Override
	protected void onAttachedToWindow() {
		// logmeta and impid are added only when non-empty, while itemid is always sent.
		ContentValues values = new ContentValues();
		if (!TextUtils.isEmpty(item.logMeta))
			values.put("logmeta", item.logMeta);
		if (!TextUtils.isEmpty(item.impId))
			values.put("impid", item.impId);
		values.put("itemid", item.docId);
		EventReporter.reportEvent(3026, values);
		
		// The event is reported before the superclass attach handling runs.
		super.onAttachedToWindow();
	}
	
	/**
	 * Static accessor that lets the click listener read the bound item.
	 */
	static public LinkCard getItem(BaikeCardView baikeCardView) {
		return baikeCardView.item;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.card_baike;
	}

	@Override
	public void onInflated() {
		ListPaddingManager.getInstance().applyPadding((View) this);		
	}
}
