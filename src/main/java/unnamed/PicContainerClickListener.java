/*
 * Click listener bound to one picture slot of a picture container. On a click it passes the
 * container, its context, the clicked view, the stored position and the container's picture data
 * to the container's click handler. The call is wrapped in NBS trace enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.container.YdPicContainer;

@NBSInstrumented
public class PicContainerClickListener implements View.OnClickListener {
    final YdPicContainer container;
    final int position;

    public PicContainerClickListener(YdPicContainer container, int position) {
        this.container = container;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        YdPicContainer.handlePicClick(this.container, this.container.getContext(), v, this.position, YdPicContainer.getPicData(this.container));
        NBSEventTraceEngine.onClickEventExit();
    }
}
