package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.ListPaddingManager;

/**
 * Gallery card with one picture.
 */
public class PictureGallery1PictureCardView extends PictureGalleryBaseCardView implements ListPaddingManager.ViewLayoutProvider {
    private YdRatioImageView[] images;

    public PictureGallery1PictureCardView(Context context) {
        super(context);
    }

    @Override
    public void registerEvents() {
        images = new YdRatioImageView[]{(YdRatioImageView) findViewById(R.id.image_one)};
    }

    @Override
    public void initDimensions() {
        if (images == null || cardData == null) {
            return;
        }
        // Fewer pictures than places, or downloads off, hide the pictures.
        boolean show = cardData.images != null && cardData.images.size() >= images.length
                && HipuApplication.getInstance().shouldDownloadImage();
        for (int i = 0; i < images.length; i++) {
            if (images[i] == null) {
                continue;
            }
            images[i].setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                images[i].setImageUrl(cardData.images.get(i), 5, false);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_picturegallery_one_picture;
    }

    @Override
    public void onInflated() {
    }
}
