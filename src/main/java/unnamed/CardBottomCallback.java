package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.CardBottomPanelWrapper;

/**
 * Panel expand and click events are accepted and ignored; the holder is never read.
 */
class CardBottomCallback implements CardBottomPanelWrapper.BottomPanelListener {
    final VideoLiveViewHolder holder;

    CardBottomCallback(VideoLiveViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onChoice(boolean expanded) {

    }

    @Override
    public void onPanelClicked() {

    }
}
