/*
 * Debug toggle on the add-app screen that switches between remote and local resources. The label
 * and toast are chosen from the mode before the flip, so they name the mode being switched to. The
 * activity's flag is then inverted and its new value is copied into ResourceModeConfig. Finally
 * the activity's data loader reloads, so the list is fetched again from the new source.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.app.AddAppActivity;

@NBSInstrumented
public class AddAppModeClickListener implements View.OnClickListener {
    final AddAppActivity activity;
    final TextView textView;

    public AddAppModeClickListener(AddAppActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (AddAppActivity.isUseRemote(activity)) {
            textView.setText("local");
            ContextToastUtil.show(activity,"使源");
        } else {
            textView.setText("remote");
            ContextToastUtil.show(activity,"使用远程服务器");
        }

        AddAppActivity.setUseRemote(activity,!AddAppActivity.isUseRemote(activity));
        ResourceModeConfig.getInstance().setUseRemote(AddAppActivity.isUseRemote(activity));
        AddAppActivity.getDataLoader(activity).reload();
        NBSEventTraceEngine.onClickEventExit();
    }
}
