/*
 * On click, submits the pay test activity's payment and shows an IllegalArgumentException's
 * message as a short toast instead of letting it escape. Other exceptions propagate. The click is
 * wrapped in the tracing calls.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.test.PayTestActivity;

@NBSInstrumented
public class PayTestClickListener implements View.OnClickListener {
    public PayTestClickListener(PayTestActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);

        try{
            PayTestActivity.submitPayment(activity);
        } catch (IllegalArgumentException iae){
            Toast.makeText(activity, iae.getMessage(), Toast.LENGTH_SHORT).show();
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    final PayTestActivity activity;
}
