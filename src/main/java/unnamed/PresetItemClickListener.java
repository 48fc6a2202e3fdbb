/*
 * Fills the DNS mapping form when an item in the preset list is picked. Only position 2 has a
 * preset, and every other position leaves the form as it is.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.test.TestLocalDNSActivity;

@NBSInstrumented
public class PresetItemClickListener implements AdapterView.OnItemClickListener {

    public PresetItemClickListener(TestLocalDNSActivity activity){
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if( position == 2 ){
            // This preset sets both protocols to http and maps port 80 to 3080 on a fixed test
            // host. It also sets the expiry field to 10000 seconds, which AddEntryClickListener
            // turns into 10,000,000 ms. The source host is left as typed.
            activity.fromProtocolView.setText("http");
            activity.toProtocolView.setText("http");
            activity.fromPortView.setText("80");
            activity.toPortView.setText("3080");
            activity.toHostView.setText("mptest.newsapp.example");
            activity.expireView.setText("10000");
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    final TestLocalDNSActivity activity;
}
