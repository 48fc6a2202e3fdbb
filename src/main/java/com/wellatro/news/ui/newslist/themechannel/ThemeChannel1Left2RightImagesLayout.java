/*
 * Lays out one large image on the left and two smaller images on the right for an ArticleItem,
 * plus an optional picture-count label. initView inflates the item layout and looks up the four
 * children once. setData fills all three images from the first three URLs and shows the count only
 * for gallery items when image downloading is allowed.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.ArticleItem;
import unnamed.GalleryNewsItem;

public class ThemeChannel1Left2RightImagesLayout extends LinearLayout {
    private Context mContext;
    private ArticleItem data;
    private LinearLayout rightImageLayout;
    private YdRatioImageView image1;
    private YdNetworkImageView image2;
    private YdNetworkImageView image3;
    protected TextView pictureNumber = null;

    public ThemeChannel1Left2RightImagesLayout(Context context) {
        super(context);
        initView(context);
    }

    public ThemeChannel1Left2RightImagesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ThemeChannel1Left2RightImagesLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        inflate(getContext(), R.layout.card_themechannel_1_left_2_right_images_item, this);
        image1 = findViewById(R.id.news_img1);
        rightImageLayout = findViewById(R.id.right_image_layout);
        image2 = findViewById(R.id.news_img2);
        image3 = findViewById(R.id.news_img3);
        pictureNumber = findViewById(R.id.picture_number);
    }

    /**
     * Precondition: data.images holds at least three entries, because indexes 0 to 2 are read
     * without a check; ThemeChannelMultiImageCardView calls this only when the size is at least 3.
     * Both requested sizes (900×600 and 300×200) keep the same 3:2 ratio.
     */
    public void setData(ArticleItem newsitem) {
        this.data = newsitem;
        image1.setVisibility(View.VISIBLE);
        image1.setCustomizedImageSize(900,600);
        image1.setImageUrl(data.images.get(0), 5, false);
        image2.setVisibility(View.VISIBLE);
        image2.setCustomizedImageSize(300,200);
        image2.setImageUrl(data.images.get(1), 5, false);
        image3.setVisibility(View.VISIBLE);
        image3.setCustomizedImageSize(300,200);
        image3.setImageUrl(data.images.get(2), 5, false);
        if (data instanceof GalleryNewsItem && HipuApplication.getInstance().shouldDownloadImage()) {
            pictureNumber.setVisibility(View.VISIBLE);
            int pictureCount = ((GalleryNewsItem) data).pictures.length;
            // A count above 1 fills the unit string with the number, so 5 pictures pass "5"; a
            // count of 0 or 1 falls back to the generic more-pictures string.
            if (pictureCount > 1) {
                pictureNumber.setText(getResources().getString(R.string.picture_gallery_unit, String.valueOf(pictureCount)));
            } else {
                pictureNumber.setText(getResources().getString(R.string.picture_gallery_more_picture));
            }
        } else {
            pictureNumber.setVisibility(View.GONE);
        }
    }
}
