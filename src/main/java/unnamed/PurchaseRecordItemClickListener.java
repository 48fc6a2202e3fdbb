/*
 * Opens the album detail screen for a tapped purchase record, passing that record's audio source
 * and document id from the activity's record list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.payfm.PayFmAlbumDetailActivity;
import com.wellatro.news.ui.settings.PurchaseRecordActivity;

@NBSInstrumented
public class PurchaseRecordItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final PurchaseRecordActivity activity;

    public PurchaseRecordItemClickListener(PurchaseRecordActivity purchaserecordactivity)
    {
        activity = purchaserecordactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i,
                            long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        // Positions are shifted by one because of the list header
        PayFmAlbumDetailActivity.launchActivity(activity, ((EcAudioCard)PurchaseRecordActivity.getRecords(activity).get(i - 1)).audioSrc, ((EcAudioCard)PurchaseRecordActivity.getRecords(activity).get(i - 1)).docId);
        NBSEventTraceEngine.onItemClickExit();
    }
}
