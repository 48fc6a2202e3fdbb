/*
 * Opens the sharing popup for one channel when the sharing header is tapped. It calls the
 * adapter's showSharingPopup with the adapter's activity, between the click-tracing enter and exit
 * calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SharingClickListener implements View.OnClickListener {


    final Channel channel;
    final NaviPagerAdapter pager;

    SharingClickListener(final NaviPagerAdapter channelPager, final Channel ch) {
        this.pager = channelPager;
        this.channel = ch;

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        pager.showSharingPopup(pager.activity, channel);
        NBSEventTraceEngine.onClickEventExit();
    }
}
