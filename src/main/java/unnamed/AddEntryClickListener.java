/*
 * On click, reads the activity's DNS-mapping form, builds a source and a target host address from
 * it, and inserts that pair at the top of the activity's adapter list. The click is wrapped in the
 * click-tracing enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.test.TestLocalDNSActivity;

import java.io.IOException;

@NBSInstrumented
public class AddEntryClickListener implements View.OnClickListener {
    public AddEntryClickListener(TestLocalDNSActivity activity){
        this.activity = activity;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);

        String fromHostname = activity.fromHostView.getText().toString();
        // The port and expiry fields must hold integer text, because Integer.parseInt throws
        // NumberFormatException on empty or non-numeric input.
        int fromPort = Integer.parseInt(activity.fromPortView.getText().toString());
        String fromProtoStr = activity.fromProtocolView.getText().toString();

        String toHostname = activity.toHostView.getText().toString();
        int toPort = Integer.parseInt(activity.toPortView.getText().toString());
        String toProtoStr = activity.toProtocolView.getText().toString();
        // The expiry field is read in seconds, so an entry of "60" gives 60000 ms.
        long ttlMillis = Integer.parseInt(activity.expireView.getText().toString())*1000;

        HttpProtocol fromProtocol;
        // An unparsable protocol string falls back to HTTP/1.1 instead of abandoning the entry.
        try {
            fromProtocol = HttpProtocol.parse(fromProtoStr);
        } catch (IOException e) {
            fromProtocol = HttpProtocol.HTTP_1_1;
        }
        HttpProtocol toProtocol;
        try {
            toProtocol = HttpProtocol.parse(toProtoStr);
        } catch (IOException e) {
            toProtocol = HttpProtocol.HTTP_1_1;
        }

        // The source address gets -1 as its expiry.
        HostAddress fromAddress = new HostAddress(fromHostname,fromPort,-1L,fromProtocol,false);
        // The target expiry is an absolute time: a TTL of 60000 ms gives now + 60000, while zero
        // or a negative TTL gives -1, which the adapter shows as permanent.
        HostAddress toAddress = new HostAddress(toHostname,toPort,ttlMillis>0?(System.currentTimeMillis()+ttlMillis):-1L, toProtocol, false);
        // The entry goes only into the adapter's list here and reaches the table when saveAll
        // runs.
        activity.adapter.addItem(new LocalDnsTable.Entry(fromAddress,toAddress));

        NBSEventTraceEngine.onClickEventExit();
    }

    final TestLocalDNSActivity activity;
}
