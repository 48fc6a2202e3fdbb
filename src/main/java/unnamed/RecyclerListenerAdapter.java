/*
 * When AbsListView moves a row view to its scrap heap, the owner's card helper recycles it first,
 * then gallery card types stop auto-scrolling, and any Recyclable view gets recycle(). The two
 * gallery checks exclude each other, but the Recyclable check is separate, so a gallery view that
 * is also Recyclable gets both.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.wellatro.news.ui.newslist.cardWidgets.GalleryCardView;
import com.wellatro.news.ui.newslist.cardWidgets.GalleryStripCardView;

class RecyclerListenerAdapter implements AbsListView.RecyclerListener {
    final NewsListAdapter owner;

    RecyclerListenerAdapter(NewsListAdapter newsListAdapter) {
        this.owner = newsListAdapter;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        owner.cardHelper.recycleView(view);
        if (view instanceof GalleryCardView) {
            ((GalleryCardView) view).stopAutoScroll();
        } else if (view instanceof GalleryStripCardView) {
            ((GalleryStripCardView) view).stopAutoScroll();
        }
        if (view instanceof Recyclable) {
            ((Recyclable) view).recycle();
        }
    }
}
