/*
 * Click listener for a joke card's picture. It asks the holder's presenter to open the slide view,
 * with the call placed between trace enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PictureClickListener implements View.OnClickListener {
    final JokeCardHolder holder;

    PictureClickListener(JokeCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        holder.presenter.openSlideView();
        NBSEventTraceEngine.onClickEventExit();
    }
}
