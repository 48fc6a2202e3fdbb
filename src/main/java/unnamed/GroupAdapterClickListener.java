/*
 * Click listener tied to a group adapter that opens the create-group dialog through
 * ChooseGroupForChannelDialog.openCreateDialog, wrapped in trace enter and exit calls; it reads
 * nothing from the clicked view.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.widgets.dialog.ChooseGroupForChannelDialog;

@NBSInstrumented
public class GroupAdapterClickListener implements View.OnClickListener {

  final ChooseGroupForChannelDialog.ChannelGroupAdapter groupAdapter;

  public GroupAdapterClickListener(ChooseGroupForChannelDialog.ChannelGroupAdapter groupAdapter) {
    super();
    this.groupAdapter = groupAdapter;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    ChooseGroupForChannelDialog.openCreateDialog(groupAdapter);
    NBSEventTraceEngine.onClickEventExit();
  }
}
