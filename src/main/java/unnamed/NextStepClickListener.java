/*
 * Handles the package screen's next button. It requires at least one selected channel, locks the
 * screen, passes the selection to the host, then reports the click.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import java.util.List;

@NBSInstrumented
class NextStepClickListener implements View.OnClickListener {
    final PackageChooseFragment owner;
    NextStepClickListener(PackageChooseFragment packageChooseFragment) {
        this.owner = packageChooseFragment;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The adapter's own selection list is passed to the host as is.
        List<Channel> channels = owner.adapter.selectedItems;
        if (channels == null || channels.size() < 1) {
            ToastUtil.show(R.string.select_at_least_one_wellatro_hao, false);
            // Exit must also run on this early return to keep the trace engine's enter and exit
            // calls paired.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Disabled before the hand-off so a second tap cannot submit twice;
        // WellaTroHaoTutorialCallback re-enables both on subscribe failure.
        owner.disableNext();
        owner.disableSelection();
        owner.host.onFinishChooseWellatroHao(channels);
        owner.reportNextStep();
        NBSEventTraceEngine.onClickEventExit();
    }
}
