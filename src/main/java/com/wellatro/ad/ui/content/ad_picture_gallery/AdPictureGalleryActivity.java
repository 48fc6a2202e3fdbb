package com.wellatro.ad.ui.content.ad_picture_gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.RecyclerGallery;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AdActionHandler;
import unnamed.AdActionHelper;
import unnamed.AdItem;
import unnamed.AdPictureGalleryClickListener;
import unnamed.AdPictureGalleryPageListener;

/**
 * The pictures of a gallery ad, one page each, with the page number. A tap on a picture reports
 * the click and opens the ad.
 */
public class AdPictureGalleryActivity extends AppCompatActivity {

    private AdItem ad;
    private final List<String> imageList = new ArrayList<String>();
    private int loadedCount = 0;
    private int currentPosition = 0;
    private TextView pageNumber;

    public static void launchActivity(Context context, AdItem ad) {
        Intent intent = new Intent(context, AdPictureGalleryActivity.class);
        intent.putExtra("ad_card", ad);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_picture_gallery_activity);
        ad = (AdItem) getIntent().getSerializableExtra("ad_card");
        if (ad != null && ad.imageUrls != null) {
            imageList.addAll(Arrays.asList(ad.imageUrls));
        }
        pageNumber = (TextView) findViewById(R.id.page_number);
        RecyclerGallery gallery = (RecyclerGallery) findViewById(R.id.gallery);
        gallery.setAdapter(new GalleryAdapter(this));
        gallery.setOnPageSelectedListener(new AdPictureGalleryPageListener(this));
        if (!imageList.isEmpty()) {
            loadedCount = 1;
            updatePageNumber(this, 0, imageList.size());
        }
    }

    public static List<String> getImageList(AdPictureGalleryActivity activity) {
        return activity.imageList;
    }

    public static int getLoadedCount(AdPictureGalleryActivity activity) {
        return activity.loadedCount;
    }

    public static void setLoadedCount(AdPictureGalleryActivity activity, int count) {
        activity.loadedCount = count;
    }

    public static void setCurrentPosition(AdPictureGalleryActivity activity, int position) {
        activity.currentPosition = position;
    }

    public static void updatePageNumber(AdPictureGalleryActivity activity, int position, int total) {
        activity.pageNumber.setText((position + 1) + "/" + total);
    }

    public static void handleImageClick(AdPictureGalleryActivity activity) {
        if (activity.ad != null) {
            AdActionHelper.reportClick(activity.ad, true, null);
            AdActionHandler.create(activity.ad).open(activity);
        }
    }

    public static class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final AdPictureGalleryActivity outer;

        GalleryAdapter(AdPictureGalleryActivity outer) {
            this.outer = outer;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            YdNetworkImageView image = new YdNetworkImageView(parent.getContext());
            image.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth()
                    : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(new AdPictureGalleryClickListener(this, outer));
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((YdNetworkImageView) holder.itemView).setImageUrl(outer.imageList.get(position), 0, true);
        }

        @Override
        public int getItemCount() {
            return outer.imageList.size();
        }
    }
}
