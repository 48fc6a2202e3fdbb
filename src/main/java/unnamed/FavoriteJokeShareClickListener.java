package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FavoriteJokeShareClickListener implements View.OnClickListener {
    final FavoriteJokeAdapter owner;
    final NewsItem3 item;

    FavoriteJokeShareClickListener(FavoriteJokeAdapter owner, NewsItem3 item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clicks before a listener is registered are dropped.
        if (this.owner.listener != null) {
            this.owner.listener.onShare(this.item);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
