package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Routes an image tap to the adapter's callback, read at click time. Nothing happens when no
 * callback is set.
 */
@NBSInstrumented
class FeedbackImageClickListener implements View.OnClickListener {

    final FeedbackMessageAdapter adapter;

    FeedbackImageClickListener(FeedbackMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View imageView) {
        NBSEventTraceEngine.onClickEventEnter(imageView, this);
        if (adapter.listener != null)
            adapter.listener.showImagePopup((ImageView) imageView);
        NBSEventTraceEngine.onClickEventExit();
    }
}
