package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.widgets.dialog.ChooseGroupForChannelDialog;

/**
 * The group is fixed at construction. A row view reused for another item needs a new listener, or
 * clicks will select the old group.
 */
@NBSInstrumented
public class ChooseGroupItemClickListener implements View.OnClickListener {

  final ChooseGroupForChannelDialog.ChannelGroupAdapter groupAdapter;
  final ChooseGroupForChannelDialog.GroupItem group;

  public ChooseGroupItemClickListener(ChooseGroupForChannelDialog.ChannelGroupAdapter groupAdapter,
                                 ChooseGroupForChannelDialog.GroupItem pGroup) {
    super();
    this.groupAdapter = groupAdapter;
    this.group = pGroup;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    ChooseGroupForChannelDialog.changeSelectedGroup(
            groupAdapter, group);
    NBSEventTraceEngine.onClickEventExit();
  }
}
