package com.wellatro.news.image;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.content.SampleSlideViewItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ContentViewToolBarPresenter;
import unnamed.GalleryNewsItem;
import unnamed.HomeboyItem;
import unnamed.PictureGalleryDismissClickListener;
import unnamed.PictureGalleryLongClickListener;
import unnamed.PictureGalleryPageListener;
import unnamed.PictureGallerySaveClickListener;
import unnamed.PictureGalleryToggleListener;
import unnamed.ProfileImageUtils;
import unnamed.RealtimeLogRequest;
import unnamed.ToastUtil;

/**
 * A picture gallery article: its pictures one a page, with the title, the picture's text and
 * "n/total" below. A tap shows or hides the text, a long press offers to save the picture, and
 * after the last picture comes an end page.
 */
public class PictureGalleryView extends FrameLayout {
    public Dialog saveDialog;
    private RecyclerGallery gallery;
    private GalleryAdapter adapter;
    private View infoView;
    private TextView titleView;
    private TextView descriptionView;
    private TextView indicatorView;
    private HomeboyItem card;
    private final List<String> images = new ArrayList<>();
    private boolean infoVisible = true;
    private int maxViewedCount;
    private boolean onEndPage;
    private EndPageListener endPageListener;
    private OnClickCallback onClickCallback;
    private ContentViewToolBarPresenter topBar;
    private View bottomBar;

    public interface ToolBarListener {
        void onShowToolBar();

        void onHideToolBar();
    }

    public interface EndPageListener {
        void onEnterEndPage();

        void onLeaveEndPage();
    }

    public interface OnClickCallback {
        void onClick();
    }

    public PictureGalleryView(Context context) {
        super(context);
    }

    public PictureGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.picture_gallery_view, this, true);
        gallery = (RecyclerGallery) findViewById(R.id.galleryPages);
        infoView = findViewById(R.id.galleryInfo);
        titleView = (TextView) findViewById(R.id.galleryTitle);
        descriptionView = (TextView) findViewById(R.id.galleryText);
        indicatorView = (TextView) findViewById(R.id.galleryIndicator);
        adapter = new GalleryAdapter(this);
        gallery.setAdapter(adapter);
        gallery.setOnPageChangeListener(new PictureGalleryPageListener(this));
    }

    public void setNewsData(HomeboyItem item, String boxType, NewsActivity context, int imagePos) {
        card = item;
        images.clear();
        for (GalleryNewsItem.GalleryImage image : item.images) {
            images.add(image.url);
        }
        adapter.notifyDataSetChanged();
        titleView.setText(item.title);
        maxViewedCount = 0;
        onEndPage = false;
        gallery.setCurrentPosition(Math.max(0, Math.min(imagePos, images.size() - 1)));
    }

    public void setTopBar(ContentViewToolBarPresenter topBar) {
        this.topBar = topBar;
    }

    public void setBottomBar(View bottomBar) {
        this.bottomBar = bottomBar;
    }

    /** The end page tells listener when it shows and when it is left, so the tool bars can follow. */
    public void setOnRecommendView(final ToolBarListener listener) {
        endPageListener = new EndPageListener() {
            @Override
            public void onEnterEndPage() {
                listener.onHideToolBar();
            }

            @Override
            public void onLeaveEndPage() {
                listener.onShowToolBar();
            }
        };
    }

    public void setOnClickCallback(OnClickCallback callback) {
        onClickCallback = callback;
    }

    public void destroy() {
        if (saveDialog != null) {
            saveDialog.dismiss();
        }
        images.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Copies the shown picture into the Pictures folder. */
    public void onSave() {
        int position = gallery.getCurrentPosition();
        String path = position < images.size() ? new File(unnamed.FileUtil.getImagePath(images.get(position), 0)).getPath() : null;
        if (path == null || !new File(path).exists()) {
            ToastUtil.show(R.string.slide_save_failed, false);
            return;
        }
        File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        try {
            dir.mkdirs();
            ProfileImageUtils.copyFile(path, new File(dir, new File(path).getName() + ".jpg").getPath());
            ToastUtil.show(R.string.slide_save_done, false);
        } catch (java.io.IOException e) {
            ToastUtil.show(R.string.slide_save_failed, false);
        }
    }

    public static HomeboyItem getCard(PictureGalleryView view) {
        return view.card;
    }

    public static List<String> getImages(PictureGalleryView view) {
        return view.images;
    }

    public static View getInfoView(PictureGalleryView view) {
        return view.infoView;
    }

    public static boolean isInfoVisible(PictureGalleryView view) {
        return view.infoVisible;
    }

    public static void setInfoVisible(PictureGalleryView view, boolean visible) {
        view.infoVisible = visible;
    }

    public static OnClickCallback getOnClickCallback(PictureGalleryView view) {
        return view.onClickCallback;
    }

    public static EndPageListener getEndPageListener(PictureGalleryView view) {
        return view.endPageListener;
    }

    public static int getMaxViewedCount(PictureGalleryView view) {
        return view.maxViewedCount;
    }

    public static void setMaxViewedCount(PictureGalleryView view, int count) {
        view.maxViewedCount = count;
    }

    public static boolean isOnEndPage(PictureGalleryView view) {
        return view.onEndPage;
    }

    public static void setOnEndPage(PictureGalleryView view, boolean onEndPage) {
        view.onEndPage = onEndPage;
    }

    /** All pictures were seen. */
    public static void onEndPageShown(PictureGalleryView view) {
        view.maxViewedCount = view.images.size();
    }

    /** Shows "n/total" and the text of picture index. */
    public static void updateIndicator(PictureGalleryView view, int index, int count) {
        view.indicatorView.setText((index + 1) + "/" + count);
        GalleryNewsItem.GalleryImage image = view.card.images[index];
        view.descriptionView.setText(image.description);
    }

    public static void handleClose(PictureGalleryView view) {
        if (view.saveDialog != null && view.saveDialog.isShowing()) {
            view.saveDialog.dismiss();
        }
    }

    public static void reportRelatedClick(PictureGalleryView view, HomeboyItem card, String docId, String impId) {
        RealtimeLogRequest request = new RealtimeLogRequest(null);
        request.reportCardClick(docId, card.channelId, impId, "");
        request.send();
    }

    /** One picture page. */
    public static class PictureHolder extends RecyclerView.ViewHolder {
        public final PictureGalleryView gallery;
        final SampleSlideViewItem item;

        PictureHolder(PictureGalleryView gallery, SampleSlideViewItem item) {
            super(item);
            this.gallery = gallery;
            this.item = item;
            item.setImageOnClickListener(new PictureGalleryToggleListener(this, gallery));
            item.setImageOnLongClickListener(new PictureGalleryLongClickListener(this, gallery));
        }

        public static void showInfo(PictureHolder holder) {
            holder.gallery.infoView.setVisibility(VISIBLE);
            if (holder.gallery.topBar != null) {
                holder.gallery.topBar.showToolBar();
            }
            if (holder.gallery.bottomBar != null) {
                holder.gallery.bottomBar.setVisibility(VISIBLE);
            }
        }

        public static void hideInfo(PictureHolder holder) {
            holder.gallery.infoView.setVisibility(GONE);
            if (holder.gallery.topBar != null) {
                holder.gallery.topBar.hideToolBar();
            }
            if (holder.gallery.bottomBar != null) {
                holder.gallery.bottomBar.setVisibility(GONE);
            }
        }

        public static void showSaveDialog(PictureHolder holder, View view) {
            PictureGalleryView gallery = holder.gallery;
            if (gallery.saveDialog == null) {
                View content = LayoutInflater.from(gallery.getContext()).inflate(R.layout.slide_save_popup, null);
                content.findViewById(R.id.slideSave).setOnClickListener(new PictureGallerySaveClickListener(holder));
                content.findViewById(R.id.slideCancel).setOnClickListener(new PictureGalleryDismissClickListener(holder));
                gallery.saveDialog = new Dialog(gallery.getContext());
                gallery.saveDialog.setContentView(content);
                gallery.saveDialog.getWindow().setGravity(Gravity.BOTTOM);
            }
            gallery.saveDialog.show();
        }
    }

    /** The pictures, then the end page. */
    public static class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final PictureGalleryView gallery;
        private String[] slideTexts = new String[0];

        GalleryAdapter(PictureGalleryView gallery) {
            this.gallery = gallery;
        }

        public static String[] getSlideTexts(GalleryAdapter adapter) {
            return adapter.slideTexts;
        }

        /** A gallery opened from the gallery list, not from a card inside another list. */
        public static boolean isFromGalleryList(GalleryAdapter adapter, HomeboyItem card) {
            return !card.inCard;
        }

        @Override
        public int getItemViewType(int position) {
            return position < gallery.images.size() ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return gallery.images.isEmpty() ? 0 : gallery.images.size() + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                SampleSlideViewItem item = new SampleSlideViewItem(parent.getContext(), 1);
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return new PictureHolder(gallery, item);
            }
            View end = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_gallery_end, parent, false);
            return new RecyclerView.ViewHolder(end) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof PictureHolder) {
                if (slideTexts.length != gallery.images.size()) {
                    slideTexts = new String[gallery.images.size()];
                }
                ((PictureHolder) holder).item.setImageUrl(gallery.images.get(position));
            }
        }
    }
}
