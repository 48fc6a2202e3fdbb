/*
 * Builds a feed ad card with a row of three network images, sized from the screen width and filled
 * from the card's image URLs. initViews runs once per view, guarded by the inherited initialized
 * flag: it finds the three image views and gives each the same computed height. bindData lets the
 * base class bind the shared fields first, then loads one URL into each image view.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdCardPaddingManager;
import unnamed.ScreenUtils;

public class AdCardTemplate3x extends AdCardBasedTemplate {
	
	YdNetworkImageView[] imageViews;

	public AdCardTemplate3x(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AdCardTemplate3x(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdCardTemplate3x(Context context) {
		super(context);
	}
	
	@Override
	protected void initViews() {
		if (initialized)
			return;
		
		super.initViews();

		imageViews = new YdNetworkImageView[3];
		imageViews[0] = (YdNetworkImageView) findViewById(R.id.news_img1);
		imageViews[1] = (YdNetworkImageView) findViewById(R.id.news_img2);
		imageViews[2] = (YdNetworkImageView) findViewById(R.id.news_img3);

		// The three images' common parent is measured with its own layout-param width and height
		// before the heights are changed.
		View parent = (View) (imageViews[0].getParent());
		ViewGroup.LayoutParams ps = parent.getLayoutParams();
		parent.measure(ps.width, ps.height);

		float paddingLeft = getResources().getDimension(AdCardPaddingManager.getInstance().getPaddingDimen());
		float paddingRight = getResources().getDimension(AdCardPaddingManager.getInstance().getPaddingDimen());
		float imgMargin = getResources().getDimension(R.dimen.ad_multiple_img_margin);
		// This is the screen width minus the card padding on both sides and the two gaps between
		// three images. With a 1080 px screen, 30 px padding and a 9 px gap it is 1080 - 60 - 18 =
		// 1002, so imgHeight = 1002 * 219 / 909 = 241 after truncation.
		float totalWidth = ScreenUtils.getScreenWidth() - paddingLeft - paddingRight - 2 * imgMargin;
		// image height is 219/909 of the width left for the image row
		int imgHeight = (int) (totalWidth * 219 / 909);

		for (YdNetworkImageView img : imageViews) {
			setImageHeight(img, imgHeight);
		}
	}
	
	private void setImageHeight(View imageVeiw, int imgHeight) {
        // The cast requires each image's layout params to be LinearLayout params. Only the height
        // is replaced; the width stays as the layout set it.
        LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams)imageVeiw.getLayoutParams();
        ps.height = imgHeight;
        imageVeiw.setLayoutParams(ps);
    }
	
	@Override
	protected void bindData() {
		super.bindData();
		if (null != adCard.imageUrls) {
			// At most min(3, URL count) images are loaded. With two URLs the third view is not
			// touched, and empty URLs are skipped the same way.
			for (int i = 0; i < imageViews.length; ++i) {
				if (i >= adCard.imageUrls.length) {
					break;
				}
				
				String pic = adCard.imageUrls[i];
				if (!TextUtils.isEmpty(pic)) {
					loadImage(imageViews[i], pic, 0);
				}
			}
		}
	}

}
