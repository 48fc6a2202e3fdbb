/*
 * Debug toggle on the app-manage activity that flips its remote/local resource flag. The label and
 * toast are chosen from the mode before the flip, so they name the mode being switched to. The
 * activity's flag is then inverted and its new value is copied into ResourceModeConfig. Nothing is
 * reloaded here.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.app.APPManageActivity;

@NBSInstrumented
public class ManageModeClickListener implements View.OnClickListener {
    final APPManageActivity activity;
    final TextView textView;

    public ManageModeClickListener(APPManageActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (APPManageActivity.isUseRemote(activity)) {
            textView.setText("local");
            ContextToastUtil.show(activity,"使源");
        } else {
            textView.setText("remote");
            ContextToastUtil.show(activity,"使用远程服务器");
        }

        APPManageActivity.setUseRemote(activity,!APPManageActivity.isUseRemote(activity));
        ResourceModeConfig.getInstance().setUseRemote(APPManageActivity.isUseRemote(activity));
        NBSEventTraceEngine.onClickEventExit();
    }
}
