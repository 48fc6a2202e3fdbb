/*
 * Renders a picture-gallery card with three equally sized images in a row. Unlike the other cards,
 * its constructors call ListPaddingManager.inflateLayout on this view, and it provides two layouts
 * through LayoutIdProvider: getLayoutId and getNewStyleId. The base initViews then calls
 * registerEvents to cache the three image views; this card does not resize its title. The base
 * bindData ends with initDimensions, which loads the first three URLs at 300 by 200 or hides
 * everything. Clicks run the base handler and then send a realtime card-click report.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.ListPaddingManager;
import unnamed.RealtimeLogRequest;

@NBSInstrumented
public class PictureGallery3EqualSizePicturesCardView extends PictureGalleryBaseCardView  implements ListPaddingManager.LayoutIdProvider {

	/**
	 * Null until registerEvents runs from the base initViews.
	 */
	private YdRatioImageView imageOne,imageTwo,imageThree;

	public PictureGallery3EqualSizePicturesCardView(Context context) {
		this(context, null);
	}

	public PictureGallery3EqualSizePicturesCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PictureGallery3EqualSizePicturesCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
        // Runs after the super constructor returns. The inflated content must contain news_img1 to
        // news_img3 and picture_number, because later lookups cast and use them without checks.
        ListPaddingManager.getInstance().inflateLayout((ViewGroup) this);
	}
	
	@Override
    public void registerEvents() {
	    // These ids differ from the other gallery cards because both of this card's layouts use
	    // the generic image-line names.
	    imageOne = (YdRatioImageView) this.findViewById(R.id.news_img1);
	    imageTwo = (YdRatioImageView) this.findViewById(R.id.news_img2);
	    imageThree = (YdRatioImageView) this.findViewById(R.id.news_img3);
	}
	
	
	@Override
    public void initDimensions() {
	    // Needs at least three URLs, since indices 0 to 2 are read. With exactly two URLs, the
	    // card hides all three images and the count label rather than showing a partial row.
	    if (cardData.images != null && cardData.images.size() >= 3 && HipuApplication.getInstance().shouldDownloadImage())  {
	            imageOne.setVisibility(View.VISIBLE);
	            // All three slots get the same 300 by 200 customized size, so the row stays
	            // equal-width.
	            imageOne.setCustomizedImageSize(300, 200);
	            imageOne.setImageUrl(cardData.images.get(0), 5, false);
	            
	            imageTwo.setVisibility(View.VISIBLE);
	            imageTwo.setCustomizedImageSize(300, 200);
        		imageTwo.setImageUrl(cardData.images.get(1), 5, false);  
        		
        		imageThree.setVisibility(View.VISIBLE);
	            imageThree.setCustomizedImageSize(300, 200);
        		imageThree.setImageUrl(cardData.images.get(2), 5, false);  
                
        		pictureCountView.setVisibility(View.VISIBLE);
		} else {
		    // Every image and the count label collapse together, so no empty slots are left in the
		    // row.
		    imageOne.setVisibility(View.GONE);
    		imageTwo.setVisibility(View.GONE);
    		imageThree.setVisibility(View.GONE);
    		pictureCountView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
 NBSEventTraceEngine.onClickEventEnter(v, this);
 		// The base handler opens the gallery article for the card root; the click is reported
 		// afterwards for any view passed here.
 		super.onClick(v);
 		
        RealtimeLogRequest request = new RealtimeLogRequest(null);
        request.reportCardClick(cardData.docId, cardData.ctype, cardData.impressionId, cardData.channelId);
        request.send();
 NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Layout supplied to ListPaddingManager for the default style.
     */
    @Override
    public int getLayoutId() {
        return R.layout.card_news_item_imgline;
    }
    
    
    /**
     * Alternative layout for the new style. It must keep the same view ids as the default one,
     * because registerEvents looks them up by id.
     */
    @Override
    public int getNewStyleId() {
        return R.layout.card_news_item_imgline_ns;
    }

}
