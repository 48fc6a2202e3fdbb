/*
 * Click handler for a header's book button. When the network is down, it shows a toast and stops.
 * Otherwise it asks the header to book its channel, passing a BookChannelCallback that re-enables
 * the button once booking finishes.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;

@NBSInstrumented
class BookChannelClickListener implements View.OnClickListener {
    final BookableChannelHeader header;

    BookChannelClickListener(BookableChannelHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(HipuApplication.getInstanceApplication().getResources().getString(R.string.network_disconnected), false);
            // Exit is also called on this early return, so the trace enter call above is always
            // paired with an exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        header.onBookChannel(null, new BookChannelCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
