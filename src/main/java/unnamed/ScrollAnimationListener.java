/*
 * When the animation starts, channelId goes to whichever known adapter the recycler view holds.
 * NewsGridAdapter gets applyKeyword, ChannelAdapter removes the item together with the data
 * source, and OptionalStockAdapter gets onTextChanged; any other adapter is left alone. The checks
 * run in order, so only the first matching branch is taken.
 */
package unnamed;

import android.view.animation.Animation;

import com.wellatro.news.ui.newslist.NewsRecyclerView;

public class ScrollAnimationListener implements Animation.AnimationListener {
    final NewsRecyclerView recyclerView;
    final String channelId;

    public ScrollAnimationListener(NewsRecyclerView newsRecyclerView, String channelId) {
        this.recyclerView = newsRecyclerView;
        this.channelId = channelId;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Work runs at the start rather than the end, so the adapter changes while the animation
     * plays.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        if (this.recyclerView.adapter instanceof NewsGridAdapter) {
            ((NewsGridAdapter) this.recyclerView.adapter).applyKeyword(this.channelId);
        } else if (this.recyclerView.adapter instanceof ChannelAdapter) {
            ((ChannelAdapter) this.recyclerView.adapter).removeItem(this.channelId, NewsRecyclerView.dataSourceOf(this.recyclerView));
        } else if (this.recyclerView.adapter instanceof OptionalStockAdapter) {
            ((OptionalStockAdapter) this.recyclerView.adapter).onTextChanged(this.channelId);
        }
    }
}
