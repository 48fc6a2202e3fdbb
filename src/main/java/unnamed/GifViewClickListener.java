/*
 * Click handler that restarts a YdGifView's load when its load container is tapped while the view
 * is idle or failed.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.image.R;
import com.wellatro.news.image.YdGifView;

@NBSInstrumented
public class GifViewClickListener implements View.OnClickListener {
    final YdGifView view;

    public GifViewClickListener(YdGifView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Taps on other views, or during LOAD or PLAY, are ignored, so a running download is not
        // started twice.
        if (view.getId() == R.id.load_container && (YdGifView.getState(this.view) == YdGifView.State.ERROR || YdGifView.getState(this.view) == YdGifView.State.IDLE)) {
            this.view.startLoad();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
