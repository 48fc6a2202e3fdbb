/*
 * Renders a picture-gallery news card with two images side by side. The base class's initViews
 * finds the picture-count label and then calls registerEvents, which caches both image views and
 * sizes the title. The base bindData sets the count text and then calls initDimensions, which
 * shows the images only when at least two URLs exist and image download is allowed. A click first
 * goes through the base handler and then sends a realtime card-click report. The layout comes from
 * getLayoutResId, and onInflated sets matching left and right padding from ListPaddingManager.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.FontScale;
import unnamed.ListPaddingManager;
import unnamed.RealtimeLogRequest;

@NBSInstrumented
public class PictureGallery2PicturesCardView extends PictureGalleryBaseCardView implements ListPaddingManager.ViewLayoutProvider {

	/**
	 * Set in registerEvents, so they stay null until the base initViews has run; initDimensions
	 * dereferences them without a check.
	 */
	private YdRatioImageView	imageOne,imageTwo;

	public PictureGallery2PicturesCardView(Context context) {
		this(context, null);
	}

	public PictureGallery2PicturesCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PictureGallery2PicturesCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Does nothing; both constructors that reach super call it afterwards.
	 */
	private void init(Context context) {
	}
	
	@Override
    public void registerEvents() {
	    imageOne = (YdRatioImageView) this.findViewById(R.id.image_one);
	    imageTwo = (YdRatioImageView) this.findViewById(R.id.image_two);

	    //set title text size
	    TextView tv = (TextView)findViewById(R.id.news_title);
	    // TextView.setTextSize(float) reads its value as scaled pixels, so the 17 passed through
	    // compensateForScale is an sp value.
	    float textSize = 17.0F;
        textSize = FontScale.compensateForScale(textSize);
	    tv.setTextSize(textSize);
	}
	
	
	@Override
    public void initDimensions() {
	    // Both get(0) and get(1) follow, so the list needs at least two entries. A null list, a
	    // single URL, or image download turned off all take the else branch. With five URLs, only
	    // the first two are shown.
	    if (cardData.images != null && cardData.images.size() >= 2 && HipuApplication.getInstance().shouldDownloadImage())  {
            imageOne.setVisibility(View.VISIBLE);
            imageOne.setCustomizedImageSize(600, 900);
            imageOne.setImageUrl(cardData.images.get(0), 5, false);
            
            imageTwo.setVisibility(View.VISIBLE);
            imageTwo.setCustomizedImageSize(600, 900);
			imageTwo.setImageUrl(cardData.images.get(1), 5, false);  
            
			// The count label's text was set earlier in the base bindData; this line only decides
			// whether it is visible.
			pictureCountView.setVisibility(View.VISIBLE);
		} else {
		    // GONE rather than INVISIBLE, so the hidden images and label take no layout space.
		    imageOne.setVisibility(View.GONE);
            imageTwo.setVisibility(View.GONE);
            pictureCountView.setVisibility(View.GONE);
		}
	}
	
	
	@Override
	public void onClick(View v) {
 NBSEventTraceEngine.onClickEventEnter(v, this);
 		// The base handler opens the article only when the tapped view is the card root; the
 		// realtime report below is sent for any view that reaches this method.
 		super.onClick(v);
 		
        // The request is built with a null argument, filled by reportCardClick from the bound
        // card's ids, then sent at once.
        RealtimeLogRequest request = new RealtimeLogRequest(null);
        request.reportCardClick(cardData.docId, cardData.ctype, cardData.impressionId, cardData.channelId);
        request.send();
 NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_picturegallery_two_pictures;
    }

    @Override
    public void onInflated() {
        View newsTitle =  findViewById(R.id.news_title);
        // Skipped when the layout has no title view or context is null. Only the horizontal
        // padding changes; the existing top and bottom values are read back and kept.
        if(newsTitle != null && context != null){
            // The left and right sides read the same padding resource, so the title stays
            // symmetric.
            newsTitle.setPadding(context.getResources().getDimensionPixelOffset(ListPaddingManager.getInstance().getPaddingResId()),
                    newsTitle.getPaddingTop(),
                    context.getResources().getDimensionPixelOffset(ListPaddingManager.getInstance().getPaddingResId()),
                    newsTitle.getPaddingBottom());
        }
        
        View buttomWrapper = findViewById(R.id.buttom_panel_wrapper);
        // Same rule as the title: the bottom panel gets the list's horizontal padding while its
        // vertical padding is kept.
        if(buttomWrapper != null && context != null){
            buttomWrapper.setPadding(context.getResources().getDimensionPixelOffset(ListPaddingManager.getInstance().getPaddingResId()),
                            buttomWrapper.getPaddingTop(),
                            context.getResources().getDimensionPixelOffset(ListPaddingManager.getInstance().getPaddingResId()),
                            buttomWrapper.getPaddingBottom());
        }
    }

}
