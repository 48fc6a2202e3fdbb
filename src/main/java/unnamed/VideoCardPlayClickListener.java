package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Play button handler: shows the float view if it is hidden, then starts float playback at the
 * cover's measured size.
 */
@NBSInstrumented
class VideoCardPlayClickListener implements View.OnClickListener {
    final VideoCardFragment fragment;
    VideoCardPlayClickListener(VideoCardFragment videoCardFragment) {
        fragment = videoCardFragment;
    }

    @Override
    public void onClick(View view) {
        // The trace enter and exit calls bracket the handler body; the exit must be reached on
        // every path.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (fragment.floatView != null && fragment.floatView.getVisibility() != View.VISIBLE) {
            fragment.floatView.setVisibility(View.VISIBLE);
        }
        fragment.startFloatPlayback();
        // The cast relies on startPlayback, which installs this listener only after confirming a
        // VideoCard2.
        if ("youku".equalsIgnoreCase(((VideoCard2) fragment.videoCard).platform)) {
            new ExposureTracker().track(((VideoCard2) fragment.videoCard).videoId,
                    "" + GlobalDataCache.getInstance().getUserData().lastSyncTime, "play");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
