/*
 * Undoes a channel pick in the search results: a tap removes the channel from the adapter's
 * selected list and swaps the row's two icons back, mirroring SearchAddClickListener. NBS enter
 * and exit bracket the handler for click tracing.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.interest.SearchChannelForInterestActivity;

@NBSInstrumented
public class RemoveChannelClickListener implements View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        SearchChannelForInterestActivity.ResultAdapter.getSelectedList(adapter).remove(item);
        // Both fades run together over 300 ms with no end callback and no interpolator, so
        // primaryIcon reappears as secondaryIcon fades away.
        ViewAnimationHelper.fadeIn(primaryIcon, 300, null, ViewAnimationHelper.InterpolatorType.NONE);
        ViewAnimationHelper.fadeOutInvisible(secondaryIcon, 300, null, ViewAnimationHelper.InterpolatorType.NONE);
        NBSEventTraceEngine.onClickEventExit();
    }

    final SearchChannelForInterestActivity.ResultAdapter adapter;
    final Channel item;

    final ImageView primaryIcon;

    final ImageView secondaryIcon;

    public RemoveChannelClickListener(SearchChannelForInterestActivity.ResultAdapter adapter, Channel item, ImageView primaryIcon, ImageView secondaryIcon)
    {
        this.adapter = adapter;
        this.item = item;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
    }
}
