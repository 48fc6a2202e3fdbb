/*
 * Search header that shows a title and an optional icon. setItemData stores the values, finds the
 * views on its first call and then binds them, so it must be called after the layout's children
 * exist.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdAdNetworkImageView;

import unnamed.NewsListHost;

public class AdvancedSearchHeaderCardView extends LinearLayout {
	private TextView titleView = null;
	private YdAdNetworkImageView iconView = null;

	private NewsListHost item = null;
	private String title;
	private String iconUrl;

	public boolean initialized = false;

	public AdvancedSearchHeaderCardView(Context context) {
		this(context, null);
	}

	public AdvancedSearchHeaderCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(11)
    public AdvancedSearchHeaderCardView(Context context, AttributeSet attrs,
                                        int defStyle) {
		super(context, attrs, defStyle);
	}

	private void initViews() {
		// Lookups happen only once; later calls reuse the found views.
		if (!initialized) {
			initialized = true;

			titleView = (TextView) findViewById(R.id.title);
			iconView = (YdAdNetworkImageView) findViewById(R.id.icon);
		}
	}

	public void setItemData(NewsListHost item, String title, String iconUrl) {
		this.item = item;
		this.title = title;
		this.iconUrl = iconUrl;

		initViews();
		bindData();
	}

	private void bindData() {
		// A null or empty URL hides the icon, otherwise it is shown and loaded; the title is set
		// on every call, even when it is null.
		if (TextUtils.isEmpty(iconUrl)) {
			iconView.setVisibility(View.GONE);
		} else {
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageUrl(iconUrl, 0, true);
		}

		titleView.setText(title);
	}
}
