/*
 * Base for picture-gallery news cards. initViews finds the picture-count label, makes the card
 * root clickable, and then calls the subclass's registerEvents. bindData sets the divider and the
 * count text, hides the count when image download is off, and finally calls the subclass's
 * initDimensions, whose visibility choice is applied last. A click on the card root opens the
 * article in NewsActivity, passing values from the bound card and the list host and handing the
 * host's data source through a field on the application.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;

import unnamed.CardItem;
import unnamed.GalleryNewsItem;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.UserPreferences;

@NBSInstrumented
public abstract class PictureGalleryBaseCardView extends NewsBaseCardView {

    /**
     * Null until initViews finds it; bindData guards against null here, while the subclasses'
     * initDimensions use it directly.
     */
    protected TextView pictureCountView = null;

    public PictureGalleryBaseCardView(Context context) {
        super(context);
    }

    public PictureGalleryBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public PictureGalleryBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
	
	@Override
	protected void bindData() {
		super.bindData();
		
		// hideDivider on the bound item decides the middle divider; both branches set it so a
		// reused view never keeps an old state.
		if (itemData.hideDivider) {
			middleDivider.setVisibility(View.GONE);
		} else {
		    middleDivider.setVisibility(View.VISIBLE);
		}
		
		// Only GalleryNewsItem cards get count text. With six URLs, the label reads the unit
		// string filled with "6"; with one or zero, it shows the more-pictures string.
		if ((cardData instanceof GalleryNewsItem)) {
            if(HipuApplication.getInstance().shouldDownloadImage())
            {
                if(null != pictureCountView)
                {
                    pictureCountView.setVisibility(View.VISIBLE);
                    int size = ((GalleryNewsItem)cardData).pictureUrls.length;
                    if (size > 1) {
                        pictureCountView.setText(getResources().getString(R.string.picture_gallery_unit, String.valueOf(size)));
                    } else {
                        pictureCountView.setText(getResources().getString(R.string.picture_gallery_more_picture));
                    }
                }
            } 
        }

		// Applies to every card type, even non-gallery items, so the label never shows when images
		// are off.
		if (!HipuApplication.getInstance().shouldDownloadImage()) {
			if (pictureCountView != null) {
				pictureCountView.setVisibility(View.GONE);
			}
		}
		
		// Called last, so the subclass's visibility settings override the ones made above.
		initDimensions();
	}
	
	/**
	 * registerEvents runs at the end of initViews, after pictureCountView is found; initDimensions
	 * runs at the end of each bindData.
	 */
	public abstract void registerEvents();
	public abstract void initDimensions();

    @Override
    protected void initViews() {
        super.initViews();
        pictureCountView = (TextView) findViewById(R.id.picture_number);
        
        // onClick routes on this id, so only a tap on the whole card opens the article.
        findViewById(R.id.channel_news_normal_item).setOnClickListener(this);
        
        registerEvents();
    }
	
	
	public void setItemData(NewsListHost host, CardItem item) {
		// Binds through the superclass overload with fixed false and 0 for its extra parameters.
		super.setItemData(host, item, false, 0);
		if ("picture_gallery".equals(cardData.ctype)) {
		}
    }
	
	@Override
	public void onClick(View v) {
 NBSEventTraceEngine.onClickEventEnter(v, this);
 		// Both branches end the trace before returning, so each enter call is paired with an exit.
 		if (v.getId() == R.id.channel_news_normal_item) {
			openNewsActivity(NewsItem2.ContentType.PictureGallery, false);
 NBSEventTraceEngine.onClickEventExit();
    } else {
			super.onClick(v);
 NBSEventTraceEngine.onClickEventExit();
    }
	}

	protected void openNewsActivity(NewsItem2.ContentType contentType, boolean openCommentDirectly) {
		// With no bound card, the method returns before anything is marked read or launched.
		if (cardData == null)
			return;
		// The doc is recorded as read before launch, keyed by card type and doc id.
		UserPreferences.getInstance().addReadDocId(cardData.ctype, cardData.docId);
		Intent intent = new Intent(this.getContext(), NewsActivity.class);
		intent.putExtra("docid", cardData.docId);
		intent.putExtra("pageType", contentType);
		intent.putExtra("source_type", listHost.getSourceType());
        intent.putExtra("channelid", listHost.getChannelId());
		intent.putExtra("keywords", listHost.getKeyword());
		intent.putExtra("wordId", listHost.getWordId());
		intent.putExtra("sourcename", listHost.getSourceName());
		intent.putExtra("impid", cardData.impressionId);
		intent.putExtra("logmeta", cardData.logMeta);
		intent.putExtra("displayType", cardData.displayType);

		// The scroll_to_comment extra is added only when requested, so the receiver sees it absent
		// rather than false.
		if(openCommentDirectly){
			intent.putExtra("scroll_to_comment", true);
		}

		// Push metadata is passed only when it exists and has a non-empty push id.
		if ((listHost.getPushMeta() != null) && (!TextUtils.isEmpty(listHost.getPushMeta().pushId))) {
			intent.putExtra("push_meta", listHost.getPushMeta());
		}
		if (listHost.getDataSource() != null) {
			// The data source travels in an application-wide field, not in the intent, so the
			// receiving screen can pick it up after launch.
			HipuApplication.getInstance().mTempDataSource = listHost.getDataSource();
		}

		// Exposure is reported before the launch; the title is marked read only after the launch
		// call returns.
		listHost.reportExposure(cardData);
		listHost.launchIntent(intent, R.anim.slide_in_right, R.anim.stay, -1);

		this.markTitleRead();
	}



}
