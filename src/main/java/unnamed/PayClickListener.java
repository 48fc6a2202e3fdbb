/*
 * Starts a purchase for the audio card's pending item when the pay button is tapped. Taps are
 * ignored without a live activity or a payer. Guests are sent to login first and PayLoginCallback
 * finishes the purchase; signed-in users buy payId at once.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.guide.NormalLoginActivity;

@NBSInstrumented
class PayClickListener implements View.OnClickListener {
    final AudioViewHolder holder;

    PayClickListener(AudioViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This early return also closes the click trace opened above.
        if (holder.activity == null || holder.activity.isFinishing() || holder.payer == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        if (GlobalDataCache.getInstance().getAccount().isGuest()) {
            NormalLoginActivity.launchActivityWithListener(
                    holder.activity,
                    new PayLoginCallback(this),
                    0,
                    LoginPosition.FM_PRE_PAY);
        } else {
            holder.payer.toBuy(holder.payId, null, null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
