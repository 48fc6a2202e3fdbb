/*
 * On click, flips the activity's form-visibility flag and sets the form layout and button label
 * from it. Visible shows the form and a collapse label; hidden sets the form to GONE, so it takes
 * no space, and shows an add label.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.test.TestLocalDNSActivity;

@NBSInstrumented
public class ToggleFormClickListener implements View.OnClickListener {
    public ToggleFormClickListener(TestLocalDNSActivity activity){
        this.activity = activity;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.formVisible = !activity.formVisible;
        activity.formLayout.setVisibility(activity.formVisible ? View.VISIBLE : View.GONE);
        activity.toggleButton.setText(activity.formVisible ? "收起" : "添加");
        // Focus moves to the source-host field only when the form opens, ready for typing, and
        // collapsing leaves focus as it is.
        if( activity.formVisible == true ){
            activity.fromHostView.requestFocus();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    final TestLocalDNSActivity activity;
}
