/*
 * Forwards each list-diff event to the matching range notification on the search result adapter,
 * so only the changed rows rebind or animate. Positions and counts pass through unchanged, so they
 * must already be adapter positions.
 */
package unnamed;

import android.support.v7.util.ListUpdateCallback;

import com.wellatro.news.interest.SearchChannelForInterestActivity;

public class ChannelListUpdateCallback implements ListUpdateCallback
{

    @Override
    public void onChanged(int position, int count, Object payload)
    {
        // The payload may be null, which asks for a full rebind of those rows.
        adapter.notifyItemRangeChanged(position, count, payload);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition)
    {
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onRemoved(int position, int count)
    {
        adapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onInserted(int position, int count)
    {
        adapter.notifyItemRangeInserted(position, count);
    }

    final SearchChannelForInterestActivity.ResultAdapter adapter;

    public ChannelListUpdateCallback(SearchChannelForInterestActivity.ResultAdapter adapter)
    {
        this.adapter = adapter;
    }
}
