/*
 * Handles a tap on a channel row by reading the Channel stored in the view's tag and passing it to
 * the activity's channel-selection method. It does nothing when the tag is missing, the channel
 * name is empty, or the channel is the hot-news channel.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.SearchChannelForGroupActivity;

@NBSInstrumented
public class ChannelItemClickListener
  implements View.OnClickListener
{
  final SearchChannelForGroupActivity activity;
  
  public ChannelItemClickListener(SearchChannelForGroupActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // Each early return calls onClickEventExit itself, so enter and exit stay paired on every
    // path.
    if (view.getTag() == null)
    {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    Channel channel = (Channel)view.getTag();
    // The hot-news name is compared with a string resource, so the match follows the current
    // locale's text.
    if ((TextUtils.isEmpty(channel.name)) || (channel.name.equals(activity.getString(R.string.hot_news_channel))))
    {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    SearchChannelForGroupActivity.onChannelSelected(activity, channel);
    NBSEventTraceEngine.onClickEventExit();
  }
}
