package com.wellatro.ad.ui.content.ad_picture_gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import unnamed.AdSuperPictureClickListener;
import unnamed.AdSuperPictureGalleryPageListener;
import unnamed.AdSuperPictureLayoutListener;

/**
 * The large gallery of a gallery ad (style 45): its pictures one page each, an info panel with the
 * page's title and number, and a bottom panel whose button opens the ad.
 */
public class AdSuperPictureGalleryActivity extends AppCompatActivity {

    /** The gallery's pages: the picture URLs of the ad. */
    public static class GalleryData {
        public final AdItem item;
        public final List<String> ad = new ArrayList<String>();

        GalleryData(AdItem item) {
            this.item = item;
            if (item.imageUrls != null) {
                ad.addAll(Arrays.asList(item.imageUrls));
            }
        }
    }

    /** The bottom panel's button: reports the click and opens the ad. */
    public static class ActionHandler {
        final AdSuperPictureGalleryActivity activity;

        ActionHandler(AdSuperPictureGalleryActivity activity) {
            this.activity = activity;
        }

        public static void performAction(ActionHandler handler) {
            AdItem ad = handler.activity.galleryData.item;
            AdActionHelper.reportClick(ad, true, null);
            AdActionHandler.create(ad).open(handler.activity);
        }
    }

    public GalleryData galleryData;
    private int loadedCount = 0;
    private int currentPosition = 0;
    private View bottomPanel;
    private View infoPanel;
    private TextView infoText;

    public static void launchActivity(Context context, AdItem ad) {
        Intent intent = new Intent(context, AdSuperPictureGalleryActivity.class);
        intent.putExtra("ad_card", ad);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_super_picture_gallery_activity);
        AdItem ad = (AdItem) getIntent().getSerializableExtra("ad_card");
        if (ad != null) {
            galleryData = new GalleryData(ad);
        }
        bottomPanel = findViewById(R.id.bottom_panel);
        infoPanel = findViewById(R.id.info_panel);
        infoText = (TextView) findViewById(R.id.page_number);
        findViewById(R.id.action_button).setOnClickListener(new AdSuperPictureClickListener(new ActionHandler(this)));
        bottomPanel.getViewTreeObserver().addOnGlobalLayoutListener(new AdSuperPictureLayoutListener(this));
        RecyclerGallery gallery = (RecyclerGallery) findViewById(R.id.gallery);
        gallery.setAdapter(new PageAdapter());
        gallery.setOnPageSelectedListener(new AdSuperPictureGalleryPageListener(this));
        if (galleryData != null && !galleryData.ad.isEmpty()) {
            loadedCount = 1;
            refreshPageInfo(this);
        }
    }

    public static int getLoadedCount(AdSuperPictureGalleryActivity activity) {
        return activity.loadedCount;
    }

    public static void setLoadedCount(AdSuperPictureGalleryActivity activity, int count) {
        activity.loadedCount = count;
    }

    public static void setCurrentPosition(AdSuperPictureGalleryActivity activity, int position) {
        activity.currentPosition = position;
    }

    /** Shows the current page's title, when the ad has one for it, and its number. */
    public static void refreshPageInfo(AdSuperPictureGalleryActivity activity) {
        int position = activity.currentPosition;
        String[] titles = activity.galleryData.item.titles;
        String title = titles != null && position < titles.length ? titles[position] + "  " : "";
        activity.infoText.setText(title + (position + 1) + "/" + activity.galleryData.ad.size());
    }

    public static View getBottomPanel(AdSuperPictureGalleryActivity activity) {
        return activity.bottomPanel;
    }

    public static View getInfoPanel(AdSuperPictureGalleryActivity activity) {
        return activity.infoPanel;
    }

    public static void applyBottomHeight(AdSuperPictureGalleryActivity activity, int height, View panel) {
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        params.height = height;
        panel.setLayoutParams(params);
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            YdNetworkImageView image = new YdNetworkImageView(parent.getContext());
            image.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth()
                    : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((YdNetworkImageView) holder.itemView).setImageUrl(galleryData.ad.get(position), 0, true);
        }

        @Override
        public int getItemCount() {
            return galleryData == null ? 0 : galleryData.ad.size();
        }
    }
}
