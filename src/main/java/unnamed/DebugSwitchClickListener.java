/*
 * Debug toggle for the app-manage fragment that flips ResourceModeConfig between remote and local
 * resources. The new value is stored first. The label then reads "remote" or "local" to match it,
 * and a toast is shown on the fragment's activity. It keeps no flag of its own and does not reload
 * anything.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DebugSwitchClickListener implements View.OnClickListener {
    final AppManageFragment fragment;
    final TextView textView;

    DebugSwitchClickListener(AppManageFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        boolean useRemote = !ResourceModeConfig.getInstance().isUseRemote();
        ResourceModeConfig.getInstance().setUseRemote(useRemote);
        if (useRemote) {
            textView.setText("remote");
            ContextToastUtil.show(fragment.getActivity(), "使用远程服务器");
        } else {
            textView.setText("local");
            ContextToastUtil.show(fragment.getActivity(), "使用本地资源");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
