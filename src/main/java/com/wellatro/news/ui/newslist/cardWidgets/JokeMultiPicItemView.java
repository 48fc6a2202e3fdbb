/*
 * Displays one image cell of a multi-picture joke card, with a network image and a label marking
 * long images. The constructor inflates the layout and looks up both views, and the owner then
 * toggles the label, loads an image URL, releases the image or reaches the image view directly.
 * Loading happens only when a URL is present and the application allows image downloads.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.ImageUrlUtil;

public class JokeMultiPicItemView extends YdFrameLayout {
    private TextView longImageLabel;
    private YdNetworkImageView itemImage;
    /**
     * Makes the view lookups run once per instance, although the layout is inflated on every
     * initViews call.
     */
    private boolean initialized = false;

    public JokeMultiPicItemView(Context context, AttributeSet attr) {
        super(context, attr);
        initViews(context);
    }

    public JokeMultiPicItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public JokeMultiPicItemView(Context context) {
        // Delegates to the two-argument constructor, so every constructor path ends in initViews.
        this(context, null);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_multi_pic_item, this);
        if (!initialized) {
            initialized = true;
            itemImage = (YdNetworkImageView) findViewById(R.id.duanzi_item_img);
            itemImage.setDelayDisposeImgContainer(true);
            longImageLabel = (TextView) findViewById(R.id.duanzi_long_img);
        }

    }

    /**
     * Hiding uses GONE, so the label takes no space; nothing happens if the label was not found in
     * the layout.
     */
    public void setLongImageVisible(boolean show) {
        if (longImageLabel != null) {
            if (show)
                longImageLabel.setVisibility(View.VISIBLE);
            else
                longImageLabel.setVisibility(View.GONE);
        }
    }

    public void setItemImageData(String imgUrl) {
        // If any check fails, nothing is loaded and the image already shown stays in place.
        if (itemImage != null && HipuApplication.shouldDownloadImage() && !TextUtils.isEmpty(imgUrl)) {
            itemImage.setmScaleType(ImageView.ScaleType.CENTER_CROP);
            // Only URLs beginning with "http:" are rewritten and loaded with true as the final
            // flag; "https:" and other URLs go to the else branch unchanged with false.
            if (imgUrl.startsWith("http:")) {
                if (ImageUrlUtil.isImageUrl(imgUrl)) {
                    imgUrl = ImageUrlUtil.buildImageUrl(imgUrl, true, null, 3);
                }
                itemImage.setImageUrl(imgUrl, 3, "joke", true);
            } else {
                itemImage.setImageUrl(imgUrl, 3, "joke", false);
            }
        }
    }

    /**
     * Does nothing when the image view was not found in the layout.
     */
    public void releaseImage() {
        if (itemImage != null)
            itemImage.releaseImage();
    }

    public YdNetworkImageView getItemImageView() {
        return itemImage;
    }

}
