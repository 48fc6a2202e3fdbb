/*
 * Handles a tap on a report reason: it passes the tapped position and its reason text to the
 * owner's listener, then dismisses the owner's dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReasonItemClickListener implements android.widget.AdapterView.OnItemClickListener {

  final AccuseDialog owner;

  final String[] reasons;

  ReasonItemClickListener(AccuseDialog owner, String[] reasons) {
    super();
    this.owner = owner;
    this.reasons = reasons;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    NBSEventTraceEngine.onItemClickEnter(view, position, this);
    if(owner.reasonListener!=null) {
      // reasons is the array the adapter was built from, so position indexes the same entry the
      // row shows.
      String reason = reasons[position];
      owner.reasonListener.onItemSelected(position, reason);
    }
    // Dismissal happens even without a listener, so a tap on any reason closes the dialog.
    owner.dialog.dismiss();
    NBSEventTraceEngine.onItemClickExit();
  }
}
