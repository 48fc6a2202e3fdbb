/*
 * Empties NormalLoginActivity's account field and clears its stored account value when the clear
 * button is clicked.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.guide.NormalLoginActivity;

@NBSInstrumented
public class ClearInputClickListener implements View.OnClickListener {
    final NormalLoginActivity activity;

    public ClearInputClickListener(NormalLoginActivity a){
        activity=a;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both the visible text and the stored value are reset, so neither keeps an old account
        // after the click.
        NormalLoginActivity.getAccountEdit(activity).setText(null);
        NormalLoginActivity.setAccount(activity, null);
        NBSEventTraceEngine.onClickEventExit();
    }
}
