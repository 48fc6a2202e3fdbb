package unnamed;

import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.search.SearchChannelActivity;

/**
 * Tells the activity when a RecyclerView stops scrolling.
 */
public class RecyclerScrollListener extends RecyclerView.OnScrollListener
{

    private int lastState;
    final SearchChannelActivity activity;

    public RecyclerScrollListener(SearchChannelActivity searchchannelactivity)
    {
        super();
        // Starting idle means nothing fires until a drag or settle has
        // been seen.
        lastState = RecyclerView.SCROLL_STATE_IDLE;
        activity = searchchannelactivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerview, int i)
    {
        super.onScrollStateChanged(recyclerview, i);
        // notify once scrolling comes to rest after a drag or fling
        if (i == RecyclerView.SCROLL_STATE_IDLE && (lastState == RecyclerView.SCROLL_STATE_DRAGGING || lastState == RecyclerView.SCROLL_STATE_SETTLING))
        {
            SearchChannelActivity.onScrollIdle(activity);
        }
        lastState = i;
    }
}
