/*
 * Renders a picture-gallery card with four images. The base initViews finds the count label and
 * calls registerEvents, which caches the four image views and sets the title's font-compensated
 * size. The base bindData sets the count text and then calls initDimensions, which loads the first
 * four URLs at 300 by 200 only when at least four exist and image download is allowed; otherwise
 * all images and the count label are collapsed. Clicks go through the base handler and then send a
 * realtime card-click report. The layout comes from getLayoutResId, and onInflated applies the
 * list's horizontal padding to the title and bottom panel.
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
public class PictureGallery4PicturesCardView extends PictureGalleryBaseCardView implements ListPaddingManager.ViewLayoutProvider {

	/**
	 * All four are assigned in registerEvents and used unguarded in initDimensions, so
	 * registerEvents must run first.
	 */
	private YdRatioImageView imageOne,imageTwo,imageThree,imageFour;

	public PictureGallery4PicturesCardView(Context context) {
		this(context, null);
	}

	public PictureGallery4PicturesCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PictureGallery4PicturesCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Empty hook called by both constructors that reach super.
	 */
	private void init(Context context) {
	}
	
	@Override
    public void registerEvents() {
	    // These ids belong to the four-picture layout; renaming one in the layout makes the cast
	    // field null and initDimensions fails.
	    imageOne = (YdRatioImageView) this.findViewById(R.id.img_one);
	    imageTwo = (YdRatioImageView) this.findViewById(R.id.img_two);
        imageThree = (YdRatioImageView) this.findViewById(R.id.img_three);
        imageFour = (YdRatioImageView) this.findViewById(R.id.img_four);
        
        
        TextView tv = (TextView)findViewById(R.id.news_title);
        // 17 is in scaled pixels, the unit setTextSize(float) assumes, and compensateForScale
        // adjusts it before it is applied.
        float textSize = 17.0F;
        textSize = FontScale.compensateForScale(textSize);
        tv.setTextSize(textSize);

	}
	
	
	@Override
    public void initDimensions() {
        // The guard demands four URLs because get(0) through get(3) follow. A list of three takes
        // the else branch, so nothing is shown rather than three images with one empty slot. Extra
        // URLs beyond four are ignored.
        if (cardData.images != null && cardData.images.size() >= 4 && HipuApplication.getInstance().shouldDownloadImage())  {
            imageOne.setVisibility(View.VISIBLE);
            // Every slot uses the same 300 by 200 customized size.
            imageOne.setCustomizedImageSize(300, 200);
            imageOne.setImageUrl(cardData.images.get(0), 5, false);
            
            imageTwo.setVisibility(View.VISIBLE);
            imageTwo.setCustomizedImageSize(300, 200);
            imageTwo.setImageUrl(cardData.images.get(1), 5, false);  
            
            imageThree.setVisibility(View.VISIBLE);
            imageThree.setCustomizedImageSize(300, 200);
            imageThree.setImageUrl(cardData.images.get(2), 5, false);  
            
            imageFour.setVisibility(View.VISIBLE);
            imageFour.setCustomizedImageSize(300, 200);
            imageFour.setImageUrl(cardData.images.get(3), 5, false);  
            
            // Visibility only; the label's text was already chosen in the base bindData.
            pictureCountView.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the image grid and count from layout so the card shrinks to title and
            // bottom panel.
            imageOne.setVisibility(View.GONE);
            imageTwo.setVisibility(View.GONE);
            imageThree.setVisibility(View.GONE);
            imageFour.setVisibility(View.GONE);
            pictureCountView.setVisibility(View.GONE);
        }
	}
	
	
	@Override
	public void onClick(View v) {
 NBSEventTraceEngine.onClickEventEnter(v, this);
 		// Base handling opens the article when the card root is tapped; the report below is sent
 		// whatever view arrived.
 		super.onClick(v);

        // Built with null, filled with this card's doc, type, impression and channel ids, and sent
        // immediately.
        RealtimeLogRequest request = new RealtimeLogRequest(null);
        request.reportCardClick(cardData.docId, cardData.ctype, cardData.impressionId, cardData.channelId);
        request.send();
 NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_picturegallery_four_pictures;
    }

    @Override
    public void onInflated() {
        View newsTitle = findViewById(R.id.news_title);
        // Both null checks let this run safely on a layout lacking the title or before a context
        // exists.
        if (newsTitle != null && context != null) {
            // Left and right padding both come from the list padding resource; top and bottom are
            // read back so they stay unchanged.
            newsTitle.setPadding(context.getResources().getDimensionPixelOffset(ListPaddingManager.getInstance().getPaddingResId()),
                    newsTitle.getPaddingTop(),
                    context.getResources().getDimensionPixelOffset(ListPaddingManager.getInstance()
                            .getPaddingResId()), newsTitle.getPaddingBottom());
        }

        View buttomWrapper = findViewById(R.id.buttom_panel_wrapper);
        // The bottom panel gets the same horizontal padding as the title, so their edges line up.
        if (buttomWrapper != null && context != null)
        {
            buttomWrapper.setPadding(context.getResources()
                            .getDimensionPixelOffset(ListPaddingManager.getInstance().getPaddingResId()),
                    buttomWrapper.getPaddingTop(),
                    context.getResources().getDimensionPixelOffset(ListPaddingManager.getInstance()
                            .getPaddingResId()), buttomWrapper.getPaddingBottom());
        }
    }
}
