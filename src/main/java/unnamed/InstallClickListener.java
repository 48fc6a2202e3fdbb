/*
 * Starts installing the downloaded update when the install button is clicked. It reads
 * owner.downloadId at click time and uses the activity given at construction as the context,
 * leaving UpgradePopup.installApk to decide whether anything is installed.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InstallClickListener implements View.OnClickListener {

  final UpgradePopup owner;
  final Activity activity;

  InstallClickListener(UpgradePopup owner, Activity activity) {
    super();
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    owner.installApk(owner.downloadId, activity);
    NBSEventTraceEngine.onClickEventExit();
  }
}
