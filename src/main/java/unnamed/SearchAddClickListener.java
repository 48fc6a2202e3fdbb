/*
 * Marks a channel as picked in the search results: a tap adds it to the adapter's selected list
 * and swaps the row's icons, the reverse of RemoveChannelClickListener.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.interest.SearchChannelForInterestActivity;

@NBSInstrumented
public class SearchAddClickListener implements  View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The channel is added before the animation starts, so the selection is already in place
        // while the icons are still fading.
        SearchChannelForInterestActivity.ResultAdapter.getSelectedList(adapter).add(item);
        // primaryIcon fades out and secondaryIcon fades in over 300 ms, with no callback or
        // interpolator.
        ViewAnimationHelper.fadeOutInvisible(primaryIcon, 300, null, ViewAnimationHelper.InterpolatorType.NONE);
        ViewAnimationHelper.fadeIn(secondaryIcon, 300, null, ViewAnimationHelper.InterpolatorType.NONE);
        NBSEventTraceEngine.onClickEventExit();
    }

    final SearchChannelForInterestActivity.ResultAdapter adapter;
    final Channel item;
    final ImageView primaryIcon;
    final ImageView secondaryIcon;

    public SearchAddClickListener(SearchChannelForInterestActivity.ResultAdapter adapter, Channel item, ImageView primaryIcon, ImageView secondaryIcon)
    {
        this.adapter = adapter;
        this.item = item;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
    }
}
