/*
 * Binds one group row of the choose-interest dialog to its item: a tap marks that item as the
 * adapter's selected one, bracketed by NBS click tracing.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.interest.ChooseInterestForChannelDialog;

@NBSInstrumented
public class InterestGroupClickListener implements View.OnClickListener
{

    public InterestGroupClickListener(ChooseInterestForChannelDialog.GroupAdapter group, ChooseInterestForChannelDialog.GroupItem item) {
        this.group = group;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Nothing is reported or dismissed; the tap only changes the selection.
        group.setSelectedItem(item);
        NBSEventTraceEngine.onClickEventExit();
    }

    final ChooseInterestForChannelDialog.GroupAdapter group;
    final ChooseInterestForChannelDialog.GroupItem item;
}
