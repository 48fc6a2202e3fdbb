package unnamed;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click handler for a floating ad that passes the click to the ad's action handler and hides the
 * floating ad only when that handler reports the click as handled.
 */
@NBSInstrumented
final class AdClickListener implements View.OnClickListener {
    final AdItem ad;
    final Activity activity;

    AdClickListener(AdItem adItem, Activity context) {
        this.ad = adItem;
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the body; a null ad or an unhandled click leaves
        // the ad on screen.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(ad != null && FloatingAdDisplayManager.getCardHelper(ad).handleClick(activity)){
            FloatingAdDisplayManager.hideFloatingAd();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
