package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;

/**
 * Forwards back clicks to the activity. The trace enter and exit calls must stay paired around the
 * forwarded call.
 */
@NBSInstrumented
public class VideoImmerseBackClickListener implements View.OnClickListener {

    final VideoImmerseActivity activity;

    public VideoImmerseBackClickListener(VideoImmerseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onBack(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
