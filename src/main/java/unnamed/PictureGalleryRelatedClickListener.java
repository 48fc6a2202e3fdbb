/*
 * Handles a tap on a related-news item in a picture gallery: it reports the click, marks the
 * current card as read and opens the related item in NewsActivity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.image.PictureGalleryView;
import com.wellatro.news.ui.content.NewsActivity;

@NBSInstrumented
public class PictureGalleryRelatedClickListener implements View.OnClickListener {
    final PictureGalleryView.GalleryAdapter holder;
    final GalleryNewsItem.Data itemData;

    public PictureGalleryRelatedClickListener(PictureGalleryView.GalleryAdapter adapter, GalleryNewsItem.Data data) {
        this.holder = adapter;
        this.itemData = data;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        PictureGalleryView.reportRelatedClick(this.holder.gallery, PictureGalleryView.getCard(this.holder.gallery), this.itemData.docId, this.itemData.impId);
        // Records the gallery's current card, not the tapped item, as read.
        UserPreferences.getInstance().addReadDocId(PictureGalleryView.getCard(this.holder.gallery).docId, PictureGalleryView.getCard(this.holder.gallery).impId);
        // Both branches launch the tapped item's docId as a PictureGallery; they differ only in
        // the numeric argument, chosen by whether the current card came from a gallery list.
        if (PictureGalleryView.GalleryAdapter.isFromGalleryList(this.holder, PictureGalleryView.getCard(this.holder.gallery))) {
            // The gallery's context must be an Activity, or the cast throws.
            NewsActivity.launchActivity((Activity) this.holder.gallery.getContext(), this.itemData.docId, 0, 0, null, null, null, null, this.itemData.impId, NewsItem2.ContentType.PictureGallery, 47, PictureGalleryView.getCard(this.holder.gallery).pageSource, "relatedNews");
        } else {
            NewsActivity.launchActivity((Activity) this.holder.gallery.getContext(), this.itemData.docId, 0, 0, null, null, null, null, this.itemData.impId, NewsItem2.ContentType.PictureGallery, 56, PictureGalleryView.getCard(this.holder.gallery).pageSource, "relatedNews");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
